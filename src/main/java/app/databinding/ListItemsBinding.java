/*
 * Base type for a layout with a list view and a title text view, tied to two view models, one for
 * the list and one for the header. The abstract setters leave storing the references and
 * scheduling a rebind to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.baggage3.BagSearchViewModel2;
import header.HeaderViewModel;

public abstract class ListItemsBinding extends ViewDataBinding {

	protected ListItemsBinding(Object bindingComponent, View root, int localFieldCount, ListView listView, TextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.listView = listView;
		this.titleText = titleText;
	}

	@NonNull
	public final ListView listView;

	@NonNull
	public final TextView titleText;

	@Bindable
	protected BagSearchViewModel2 mListItemsViewModel;

	@Bindable
	protected HeaderViewModel mHeaderViewModel;

	public abstract void setListItemsViewModel(@Nullable BagSearchViewModel2 listItemsViewModel);

	public abstract void setHeaderViewModel(@Nullable HeaderViewModel headerViewModel);
}
