/*
 * Lets the user name a child and pick its avatar, then saves it through the view model shared with
 * the subjects list. The avatar pager shows one page per AvatarType. A photo from a file, or one
 * taken with the camera, appears on the CUSTOMIZABLE page, which shows the view model's photo. The
 * camera button checks the camera permission and asks for it when it is missing before the picture
 * is taken. Saving goes through one of two listeners, picked by whether a child was passed in, and
 * a finish event from the view model navigates back.
 */
package cz.talsator.clones.ui.subjects

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.talsator.annie2.rest.annie2.model.AvatarType
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.clones.binding.AvatarPickerBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Adds a child or edits one: its name and its avatar, a built-in one or a photo from the camera or
 * from a file.
 */
class SubjectFragment : Fragment() {

    internal val viewModel by sharedViewModel<SubjectsViewModel>()
    internal val args by navArgs<SubjectFragmentArgs>()
    internal var binding: AvatarPickerBinding? = null
    private val avatarAdapter = AvatarAdapter()

    /**
     * Gives an empty string, never null, when the view is gone or the field is empty.
     */
    internal val subjectName: String
        get() = binding?.nameInput?.text?.toString().orEmpty()

    /**
     * The launchers are fields so they are registered while the fragment is constructed, since
     * registerForActivityResult must be called before the fragment is created.
     */
    internal val pickImageLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), StartCameraCallback(this))
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CameraPermissionRequestCallback(this))
    /**
     * A cancelled pick gives a null uri, which leaves the current photo and page as they were.
     */
    private val fileLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            viewModel.photo = uri
            showCustomAvatar()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AvatarPickerBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a binding nothing is set up, including the save listener and the finish
        // observer.
        val binding = binding ?: return
        binding.avatarsPager.adapter = avatarAdapter
        binding.indicator.setViewPager(binding.avatarsPager)
        val subject = args.subject
        // The arguments fill the form only on first creation, so a restored screen keeps the name
        // and page the user had.
        if (subject != null && savedInstanceState == null) {
            binding.nameInput.setText(subject.name)
            // The page index is the AvatarType ordinal, so the pager must list avatars in
            // AvatarType order.
            binding.avatarsPager.setCurrentItem(subject.avatarType.ordinal, false)
        }
        binding.cameraButton.setOnClickListener(SubjectFragmentViewCreatedHandler(this))
        binding.fileButton.setOnClickListener { fileLauncher.launch("image/*") }
        // An existing child is saved under its id; a new one is created in the group.
        binding.saveButton.setOnClickListener(
            if (subject != null) SubjectClickListener(this, subject) else FragmentClickListener(this)
        )
        // Each finish event from the shared view model closes this screen by navigating up.
        viewModel.finishEvents.observe(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope) {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        // The adapter is detached and the binding dropped so the old view hierarchy can be
        // released while the fragment itself lives on.
        binding?.avatarsPager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    internal fun showCustomAvatar() {
        avatarAdapter.setCustomAvatarUri(viewModel.photo)
        // Only the custom page is rebound to the new photo before the pager moves to it.
        avatarAdapter.notifyItemChanged(AvatarType.CUSTOMIZABLE.ordinal)
        binding?.avatarsPager?.currentItem = AvatarType.CUSTOMIZABLE.ordinal
    }

    /** The camera button: takes a photo at once when the camera may be used, else asks first. */
    internal class SubjectFragmentViewCreatedHandler(internal val fragment: SubjectFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // With the permission already granted, the picture is taken without asking.
                fragment.viewLifecycleOwner.lifecycleScope.launch { launchImagePicker() }
            } else {
                fragment.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    internal class CameraPermissionRequestCallback(internal val fragment: SubjectFragment) : ActivityResultCallback<Boolean> {
        override fun onActivityResult(granted: Boolean) {
            // A denied permission does nothing, and the user stays on the form.
            if (granted) fragment.lifecycleScope.launch { launchImagePickerAfterPermission() }
        }
    }

    internal class StartCameraCallback(internal val fragment: SubjectFragment) : ActivityResultCallback<Boolean> {
        override fun onActivityResult(taken: Boolean) {
            // startCamera is launched whether or not a photo was taken.
            if (taken) fragment.showCustomAvatar()
            fragment.lifecycleScope.launch { startCamera() }
        }
    }
}

/** Saves an existing child under its id, with the name and avatar on the screen. */
internal class SubjectClickListener(internal val fragment: SubjectFragment, internal val subject: Subject) : View.OnClickListener {
    override fun onClick(view: View) {
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        // The same scope is passed on, so the save can start further work tied to this view.
        scope.launch { saveSubjectAvatar(fragment, scope) }
    }
}

/** Creates a new child with the name and avatar on the screen, then goes back. */
internal class FragmentClickListener(internal val fragment: SubjectFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        scope.launch { saveAndNavigate(fragment, scope) }
    }
}
