package blog.model

/** A blog block's title settings, as the CMS sends them (nothing reads its fields yet). */
class BlogTitle

/** A blog block's spacing settings, as the CMS sends them (nothing reads its fields yet). */
class BlogSpaceInfo

/** A blog item's image for phones, as the CMS sends it (nothing reads its fields yet). */
class BlogMobileImageInfo
