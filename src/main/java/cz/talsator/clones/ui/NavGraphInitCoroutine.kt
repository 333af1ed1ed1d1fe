/*
 * Sets the observer's controller graph from the activity's openCartDialog result.
 */
package cz.talsator.clones.ui

internal suspend fun NavGraphInitCoroutine(j: TrialCheckLambda) = j.observer.controller.setGraph(j.observer.activity.openCartDialog())
