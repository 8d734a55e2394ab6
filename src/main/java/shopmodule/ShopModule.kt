package shopmodule

/**
 * Optional shop features that the shop's settings switch on or off.
 */
enum class ShopModule {
    LocationWizard,
    LocationMember,
    MemberModule,
}
