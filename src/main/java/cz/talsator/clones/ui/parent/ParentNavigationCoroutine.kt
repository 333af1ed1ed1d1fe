package cz.talsator.clones.ui.parent

// Resolves the directions from the activity and navigates to them
private suspend fun ParentActivity.openBilling() {
    // NavController must be used on the main thread, so callers need a main-thread context.
    navController.navigate(openBillingAction())
}
