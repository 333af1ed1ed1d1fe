/*
 * Click listener that, on each click, launches a SubjectNavigateCoroutine for its SubjectFragment
 * in that fragment's view lifecycle scope with the default context and start mode. Each click
 * starts a separate coroutine, because nothing here prevents a second launch while one is still
 * running.
 */
package cz.talsator.clones.ui.subjects;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

final class SubjectFragmentOnViewCreated4 implements View.OnClickListener {
    final SubjectFragment fragment;

    SubjectFragmentOnViewCreated4(SubjectFragment subjectFragment) {
        this.fragment = subjectFragment;
    }

    @Override
    public final void onClick(View view) {
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubjectNavigateCoroutine(this.fragment, null, this));
    }
}
