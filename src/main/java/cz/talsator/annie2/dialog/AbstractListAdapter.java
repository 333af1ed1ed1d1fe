/*
 * Adds no members to the raw RecyclerView.Adapter; subclasses supply all adapter behavior.
 */
package cz.talsator.annie2.dialog;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListAdapter extends RecyclerView.Adapter {
}
