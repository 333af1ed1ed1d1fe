package cz.talsator.clones.ui.subjects

private suspend fun SubjectsViewModel.loadSubscriptionsCoroutine() =
    remoteConfig.getStringList("subscriptions")
