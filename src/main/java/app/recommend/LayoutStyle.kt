/*
 * Enumerates the two layout styles, Carousel and Grid.
 */
package app.recommend

enum class LayoutStyle {
    Carousel,
    Grid,
}
