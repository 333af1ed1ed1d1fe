package cz.talsator.clones.support

import cz.talsator.clones.ui.parent.ParentActivity

/**
 * Same behaviour as setMainLoading for ParentActivity, but nothing is logged.
 */
fun ParentActivity.setParentLoading(loading: Boolean) = showLoading(contentBinding, loading)
