/*
 * The three modes the BrivaNor page opens in: two register variants and edit.
 */
package brivanor

enum class BrivaNorPageType {
    RegisterMustFill, Register, Edit
}
