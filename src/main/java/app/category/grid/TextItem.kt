/*
 * Grid row of view type 5 that carries only a string.
 */
package app.category.grid

/**
 * Text-only row.
 */
internal class TextItem(
    val text: String
) : DataHolderItem<String> {
    override val type = 5
}
