/*
 * Sets the controller's graph from the activity's openCartDialog result directly.
 */
package cz.talsator.clones.ui

internal suspend fun NavGraphSetupCoroutine(h: MainActivityOnCreateLambdaH) = h.controller.setGraph(h.activity.openCartDialog())
