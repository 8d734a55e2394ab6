package zenmetix

/**
 * Handler of the present-with-purchase flow in BrivaNorViewModelV3.callBrivaNorDataAPIStep1.
 * Sets _memberPresentWithPurchase to the member's present-with-purchase info.
 */
internal suspend fun presentWithPurchaseFlow(viewModel: BrivaNorViewModelV3) {
    // Republishes the value memberWrapper already holds; nothing is fetched here.
    viewModel._memberPresentWithPurchase.value = viewModel.memberWrapper.memberPresentWithPurchase
}
