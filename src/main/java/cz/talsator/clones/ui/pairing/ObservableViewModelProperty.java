/*
 * A delegated property of CreateCodeViewModel that forwards each newly assigned value to the view
 * model's paired-devices events.
 */
package cz.talsator.clones.ui.pairing;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ObservableViewModelProperty extends ObservableProperty {
    final /*synthetic*/ Object $initialValue;
    final /*synthetic*/ CreateCodeViewModel this$0;

    public ObservableViewModelProperty(Object obj, Object obj2, CreateCodeViewModel createCodeViewModel) {
        // The second argument becomes the property's starting value.
        super(obj2);
        this.$initialValue = obj;
        this.this$0 = createCodeViewModel;
    }

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // afterChange runs after every assignment, even when the value is unchanged. A value that
        // is not a Map throws ClassCastException here.
        CreateCodeViewModel.getPairedDevicesEvents(this.this$0).m((Map) newValue);
    }
}
