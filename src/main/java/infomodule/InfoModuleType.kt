package infomodule

/** The kinds of info-module (content) pages; Article, Album and Video can be shared. */
enum class InfoModuleType { Article, Album, Video }
