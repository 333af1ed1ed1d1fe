/*
 * Click listener that holds a Subject and the SubjectFragment showing it. Each click launches a
 * new SubjectAvatarSaveCoroutine in the fragment's view lifecycle scope and passes this listener,
 * which carries the captured Subject, into it.
 */
package cz.talsator.clones.ui.subjects;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import cz.talsator.annie2.rest.annie2.model.Subject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

final class SubjectFragmentOnViewCreated3 implements View.OnClickListener {
    final Subject $subject;
    final SubjectFragment fragment;

    SubjectFragmentOnViewCreated3(Subject subject, SubjectFragment subjectFragment) {
        this.$subject = subject;
        this.fragment = subjectFragment;
    }

    @Override
    public final void onClick(View view) {
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        // Using the view lifecycle scope ties the coroutine to the fragment's view, so the
        // coroutine is cancelled when that view is destroyed. getViewLifecycleOwner throws
        // IllegalStateException if no view exists.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubjectAvatarSaveCoroutine(this.fragment, null, this));
    }
}
