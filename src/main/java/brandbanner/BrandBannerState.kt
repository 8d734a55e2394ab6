package brandbanner

/** Whether a list page's brand banner has been shown once already. */
class BrandBannerState {
    var isShown = false
}
