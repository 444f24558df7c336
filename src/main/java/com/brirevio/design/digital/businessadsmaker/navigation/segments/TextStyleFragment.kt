/*
 * Lets the user pick a font for the current text sticker from a free list, a downloaded list or an
 * imported list, and imports .ttf/.otf files from the system document picker into the app cache.
 * onAttach takes the host as StickerCallback, onCreate gets the TextStyleViewModel, onCreateView
 * binds it and gives it the context and this fragment, and onViewCreated wires observers and picks
 * the starting radio tab from the style argument. Import controls open ACTION_OPEN_DOCUMENT with
 * request code 1001, and onActivityResult copies the chosen file into cacheDir/import_font and
 * reloads the import list. Leaving through the close button or notifyTxtOnBack posts the selected
 * font path under the "textStyle" key.
 */
package com.brirevio.design.digital.businessadsmaker.navigation.segments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.dispatch.debugLog
import app.core.dispatch.handleOnClick
import app.core.dispatch.hideView
import app.core.dispatch.printLog
import app.core.dispatch.showView
import app.editor.options.TextStyleFragmentArgs
import android.view.View.OnClickListener
import bus.setNavigationResult
import app.sticker.StickerCallback
import app.ui.binding.TextStyleFragmentBinding
import app.viewmodel.TextStyleViewModel
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.navigation.segments.base.BaseSubFragment
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class TextStyleFragment : BaseSubFragment(), OnClickListener {
    lateinit var binding: TextStyleFragmentBinding
    lateinit var viewModel: TextStyleViewModel
    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * StickerCallback fails there with a ClassCastException.
     */
    lateinit var mStickerCallback: StickerCallback
    /**
     * Font path captured in onViewCreated; onDetach compares it with the current path to see
     * whether the font changed during this visit.
     */
    var selectedValue = ""
    /**
     * Starts as the navigation argument (or "" when absent) and is replaced by the absolute path
     * of a freshly imported font file.
     */
    var style: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel comes from this fragment's own viewModelStore, so it outlives a
        // configuration change of this fragment.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[TextStyleViewModel::class]
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TextStyleFragmentBinding.inflate(inflater, container, false)
        // Binding to viewLifecycleOwner makes LiveData expressions in the layout update only while
        // this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = viewModel
        // The ViewModel keeps references to the context and to this fragment after this call.
        viewModel.context = requireContext()
        viewModel.fragmentCallBack = this
        printLog("kkkkk", "JOHNDOEEEEEEE")
        return binding.root

    }

    override fun onDetach() {
        super.onDetach()
        // Only a changed font triggers the sticker notification; any exception on the way, such as
        // a missing sticker, is printed and swallowed so detaching still completes.
        if (selectedValue != viewModel.selectedFontPath.value) {
            try {
                mStickerCallback.getStickerView().mOldSticker?.textStickerOrNull?.onPropertyChanged?.invoke(
                    false
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires selectedFontPath to hold a non-null String by the time the view is
        // created, otherwise it throws.
        selectedValue = viewModel.selectedFontPath.value as String

        style = TextStyleFragmentArgs.fromBundle(requireArguments()).style ?: ""
        printLog("onCreate Fragment", "JOHNDOEEEEEEE")
        binding.header.ibClose.visibility = View.VISIBLE
        // A non-negative position from a finished download reloads the font listing; negative
        // values are ignored.
        viewModel.inAppDownloaded.observe(viewLifecycleOwner) { position ->
            if (position >= 0) {
                viewModel.sendFontValueListing()
            }
        }
        // The pair holds (old, new) positions; the list reloads only on a real change and only for
        // pro users or when saveWithSticker is set.
        viewModel.selectedFontPosition.observe(viewLifecycleOwner) { data ->
            val oldPosition = data.first
            val newPosition = data.second
            if (oldPosition != newPosition) {
                if (isProUser() || viewModel.saveWithSticker) {
                    viewModel.sendOnlyFontValueListing()
                }
            }
        }

        viewModel.adapterFont.setIsSelected(isProUser())

        binding.rvFonts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Listeners are bound before the check below, so a change of the checked button loads the
        // matching list through the radio listener.
        bindListeners()
        // Tabs are chosen by substring and in this order: for example "download_font/a" selects
        // the pro tab, while "" or any unmatched value falls back to the free tab.
        if (style.contains("OfflineFonts")) {
            binding.radioGroup.check(R.id.freeRadioButton)
        } else if (style.contains("download_font")) {
            binding.radioGroup.check(R.id.proRadioButton)
        } else if (style.contains("import_font")) {
            binding.radioGroup.check(R.id.importRadioButton)
        } else {
            binding.radioGroup.check(R.id.freeRadioButton)
        }

        // The ViewModel calls this to return the selected path to the previous screen and then go
        // back.
        viewModel.notifyTxtOnBack = {
            setNavigationResult(viewModel.selectedFontPath.value as String, "textStyle")
            requireActivity().onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("TAG", "onActivityResult: $requestCode $resultCode")
        // Only a successful result for request code 1001 with data is handled; anything else is
        // ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { it ->
                val contentResolver: ContentResolver =
                    requireActivity().contentResolver
                // The display name is read from the first row of the provider's result; a null
                // name becomes "" and ends in the error log branch.
                val cursor = contentResolver.query(it, null, null, null, null)
                val nameIndex = cursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                val name: String? = cursor.getString(nameIndex)
                cursor.close()
                val displayName = name ?: ""
                Log.d("TAG", "onActivityResult: " + displayName)
                if (displayName.isNotEmpty()) {
                    // The extension test matches ".ttf" or ".otf" anywhere in the name, not only
                    // at its end.
                    if (displayName.contains(".ttf") || displayName.contains(".otf")) {
                        val importDir = File(requireContext().cacheDir, "import_font")
                        val file = File(importDir, displayName)
                        // Rejects names that resolve outside the import folder; for example
                        // "../x.ttf" canonicalizes to cacheDir/x.ttf, which lacks the
                        // cacheDir/import_font/ prefix, so the import stops here.
                        if (!file.canonicalPath.startsWith(importDir.canonicalPath + File.separator)) {
                            Log.e("TAG", "onActivityResult: invalid file name $displayName")
                            return@let
                        }
                        val resolver: ContentResolver = requireActivity().contentResolver
                        // The folder is created before the first write because FileOutputStream
                        // does not create parent directories.
                        if (!file.parentFile.exists()) {
                            file.parentFile.mkdirs()
                        }
                        // Copy the picked font into the app cache
                        resolver.openInputStream(it)!!.use { input ->
                            FileOutputStream(file).use { output ->
                                val buffer = ByteArray(1024)
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read <= 0) {
                                        break
                                    }
                                    output.write(buffer, 0, read)
                                }
                            }
                            input.close()
                        }
                        style =
                            requireContext().cacheDir.absolutePath + "/import_font/" + displayName
                        // Mute the listener while checking the import tab, then bind it again
                        binding.radioGroup.setOnCheckedChangeListener { _, _ -> }
                        binding.radioGroup.check(R.id.importRadioButton)
                        bindListeners()
                        // The callback is installed before the list load so the ViewModel can
                        // refresh the import controls once loading finishes; the direct call below
                        // refreshes them at once as well.
                        viewModel.viewCallBack = {
                            updateImportVisibility()
                        }
                        viewModel.sendImportValueListing(requireContext())
                        updateImportVisibility()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "This file format not supported. Please select .ttf or .otf files",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Log.e("TAG", "onActivityResult: error for getting file name $displayName")
                }
            }

        }
    }

    /**
     * Both import views call onImportClicked before the permission check, so the callback runs
     * even when the picker is not opened.
     */
    override fun onClick(view: View) {
        if (view == binding.mImportText) {
            mStickerCallback.onImportClicked()
            if (!hasStoragePermission()) {
                return
            }
            val sdk = Build.VERSION.SDK_INT
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            if (sdk > Build.VERSION_CODES.P) {
                intent.type = "*/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "font/ttf",
                        "font/otf"
                    )
                )
            } else {
                intent.type = "*/*"
            }
            startActivityForResult(
                Intent.createChooser(intent, "Choose a file"),
                1001
            )
        } else if (view == binding.header.ibClose) {
            // The close button posts the current path as is, without the String cast used by
            // notifyTxtOnBack.
            setNavigationResult(viewModel.selectedFontPath.value, "textStyle")
            requireActivity().onBackPressed()
        } else if (view == binding.header.ibImport) {
            mStickerCallback.onImportClicked()
            if (!hasStoragePermission()) {
                return
            }
            val sdk = Build.VERSION.SDK_INT
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            if (sdk > Build.VERSION_CODES.P) {
                intent.type = "*/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "font/ttf",
                        "font/otf"
                    )
                )
            } else {
                intent.type = "*/*"
            }
            val context = requireContext()
            SimpleDateFormat("dd/MM/yyyy").format(Date())
            // The preference is written synchronously with commit before the picker is launched.
            val editor = context.getSharedPreferences("MySetting", 0).edit()
            editor.putBoolean("NeedToOpenScreen", false)
            editor.commit()
            startActivityForResult(
                Intent.createChooser(intent, "Choose a file"),
                1001
            )
        }
    }

    /**
     * Sets the click handlers on the pro and import views and the tab listener; onViewCreated
     * calls it, and onActivityResult calls it again to restore the tab listener after muting it.
     */
    private fun bindListeners() {
        // Each handler returns true only when the picker was launched, and false when storage
        // permission is missing.
        binding.pro.handleOnClick {
            mStickerCallback.onImportClicked()
            val sdk = Build.VERSION.SDK_INT
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            if (sdk > Build.VERSION_CODES.P) {
                intent.type = "*/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "font/ttf",
                        "font/otf"
                    )
                )
            } else {

                intent.type = "*/*"
            }

            if (hasStoragePermission()) {
                startActivityForResult(
                    Intent.createChooser(intent, "Choose a file"),
                    1001
                )
                true
            } else {
                false
            }
        }



        binding.mImportText.handleOnClick {
            mStickerCallback.onImportClicked()
            val sdk = Build.VERSION.SDK_INT
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            if (sdk > Build.VERSION_CODES.P) {
                intent.type = "*/*"
                intent.putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    arrayOf(
                        "font/ttf",
                        "font/otf"
                    )
                )
            } else {

                intent.type = "*/*"
            }

            if (hasStoragePermission()) {
                startActivityForResult(
                    Intent.createChooser(intent, "Choose a file"),
                    1001
                )
                true
            } else {
                false
            }
        }

        // The import tab lists the imported fonts using the context; every other tab loads the
        // regular font listing.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.importRadioButton -> viewModel.sendImportValueListing(requireContext())
                else -> viewModel.sendFontValueListing()
            }
        }

    }


    private fun hasStoragePermission(): Boolean {
        // From API 33 this checks READ_MEDIA_IMAGES; below it both read and write external storage
        // must be granted. Nothing here asks for permission, so callers simply do nothing when it
        // returns false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The import link and tab are shown only when cacheDir/import_font exists and has at least one
     * entry; an empty or missing folder hides both.
     */
    private fun updateImportVisibility() {
        val folder = File(requireContext().cacheDir, "import_font")
        if (folder.exists() && folder.listFiles()!!.isNotEmpty()) {
            binding.mImportText.visibility = View.VISIBLE
            binding.importRadioButton.visibility = View.VISIBLE
        } else {
            binding.mImportText.visibility = View.GONE
            binding.importRadioButton.visibility = View.GONE
        }
    }

    override fun onResume() {
        debugLog("OnResumne: ${isProUser()} | isSelected: ${viewModel.isSelected}")
        // The pro view is hidden only for non-pro users whose ViewModel has isSelected set; every
        // other case shows it.
        if (!isProUser() && viewModel.isSelected) binding.pro.hideView()
        else binding.pro.showView()
        super.onResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mStickerCallback =
            context as StickerCallback
    }


}
