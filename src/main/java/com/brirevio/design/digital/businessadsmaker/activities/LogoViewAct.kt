package com.brirevio.design.digital.businessadsmaker.activities

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiTypeAdapter
import app.callbacks4.MultiCaseCallback
import app.catalog.PosterSubCategoryViewModel
import app.core.dispatch.ViewUtils
import app.dispatch2.DispatchFunction
import app.logo.TypedHolder
import app.ui.base.BaseActivity
import app.ui.handlers.ActionHandler
import app.util2.isConnected
import app.viewmodel.ViewModelFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brirevio.design.digital.businessadsmaker.R
import com.brirevio.design.digital.businessadsmaker.model.Logo.ItemStickerModel
import com.brirevio.design.digital.businessadsmaker.model.Logo.LogoModel
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Font
import com.brirevio.design.digital.businessadsmaker.model.PosterSubCat.Hint
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import contacts.ContactBinding
import data.PermissionManager
import network.ApiClient
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The AI logo results screen, opened from the logo detail screen's generate step with the user's
 * hint texts (LOGO_DATA), the chosen sub-category (Poster_sub_cat_id) and the chosen fonts
 * (selected_fonts). It first fetches the fonts into local files, then asks for the logos of the
 * sub-category page by page; each page's texts take the user's hints and a random chosen font
 * (ActionHandler 12), its image stickers are fetched, and then its logos join the list
 * (MultiTypeAdapter 2, whose tap opens the editor). Pulling down reloads from the first page.
 */
class LogoViewAct : BaseActivity() {
    companion object {
        /** The screen's lambdas' shared instance markers (the callbacks name them). */
        @JvmField
        val code: String = LogoViewAct::class.java.name

        @JvmField
        val INITIAL_STATE: String = code
    }

    lateinit var binding: ContactBinding

    private lateinit var viewModel: PosterSubCategoryViewModel
    private lateinit var adapter: MultiTypeAdapter
    private val items = ArrayList<Any>()

    /** The user's hint texts; every logo text takes the one of its key. */
    val hints = ArrayList<Hint>()

    /** The chosen fonts; once loaded, each one's zip is the local font file. */
    val fonts = ArrayList<Font>()

    /** The image sticker URLs of the page being added, fetched before its logos show. */
    val imageList = ArrayList<String>()

    /** The logos of the page being added. */
    var stickerItems = ArrayList<ItemStickerModel>()

    var totalPage: Int = 0

    /** True until the first page shows: the screen's progress stands in for the list until then. */
    var isFirstLoad: Boolean = true

    /** The page asked last, counted from 0 (the API counts from 1). */
    private var currentPage = 0
    private var isLoading = false
    private var subCategoryId = 0

    /** How many texts the user gave: only logos with at most that many texts fit them. */
    private var textCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindListeners() {
        ViewUtils.setClickListener(binding.backButton) { finish() }
        // A pull reloads the list from its first page (DispatchFunction 23).
        binding.refreshLayout.setOnRefreshListener { DispatchFunction(this, 23).invoke() }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page is asked once the list's end shows.
                if (!isLoading && !recyclerView.canScrollVertically(1) && currentPage + 1 < totalPage) {
                    showPage(currentPage + 1)
                }
            }
        })
    }

    override fun initViews() {
        val gson = Gson()
        intent.getStringExtra("LOGO_DATA")?.let {
            hints.addAll(gson.fromJson<ArrayList<Hint>>(it, object : TypeToken<ArrayList<Hint>>() {}.type))
        }
        intent.getStringExtra("selected_fonts")?.let {
            fonts.addAll(gson.fromJson<ArrayList<Font>>(it, object : TypeToken<ArrayList<Font>>() {}.type))
        }
        subCategoryId = intent.getStringExtra("Poster_sub_cat_id")?.toIntOrNull() ?: 0
        textCount = hints.count { it.textTv.isNotBlank() }

        adapter = MultiTypeAdapter(2).also {
            it.items = items
            it.activity = this
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(PermissionManager(ApiClient(ApiClient.get(this)), 18), 4)
        )[PosterSubCategoryViewModel::class.java]
        viewModel.subCategoryLiveData.observe(this) { page ->
            if (page is LogoModel) ActionHandler(12, this, Ref.BooleanRef()).invoke(page)
        }
        // A failed page: its message is reported and the screen stops waiting.
        viewModel.loadingLiveData.observe(this) { message ->
            MultiCaseCallback(14).invoke(message as String?)
            isLoading = false
            ViewUtils.gone(binding.progressBar)
            DispatchFunction(binding, 24).invoke()
            Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
        }

        if (!isConnected(this)) {
            ViewUtils.gone(binding.progressBar)
            Toast.makeText(this, getString(R.string.please_connect_internet), Toast.LENGTH_SHORT).show()
        } else if (fonts.isEmpty()) {
            onFontsLoaded()
        } else {
            loadFont(0)
        }
    }

    /**
     * Fetches the font at [index] into the app's logo font folder (kept from earlier visits) and
     * hands its path on (TypedHolder), which goes on with the next font or ends the loading.
     */
    fun loadFont(index: Int) {
        val font = fonts[index]
        val dir = File(filesDir, "logo_fonts")
        val fileName = font.zip.substringAfterLast('/')
        val file = File(dir, fileName)
        val step = TypedHolder(this, index, 0)
        if (file.isFile) {
            step.onFontZipReady(file.absolutePath)
            return
        }
        dir.mkdirs()
        PRDownloader.download(font.zip, dir.absolutePath, fileName).build().start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                step.onFontZipReady(file.absolutePath)
            }

            override fun onError(error: Error) {
                // A font that cannot be fetched has no file: texts given it keep the default face.
                ViewUtils.log("Font download failed: ${font.zip}")
                font.zip = ""
                if (index == fonts.size - 1) onFontsLoaded() else loadFont(index + 1)
            }
        })
    }

    /** All fonts are local: the logos are asked from their first page. */
    fun onFontsLoaded() {
        if (!isDestroyed) showPage(0)
    }

    /** Asks page [page] (from 0) of the sub-category's logos; page 0 starts the list anew. */
    fun showPage(page: Int) {
        currentPage = page
        isLoading = true
        if (page == 0 && items.isNotEmpty()) {
            items.clear()
            adapter.notifyDataSetChanged()
        }
        viewModel.loadPosters(page + 1, subCategoryId, textCount)
    }

    /**
     * Fetches the page's image stickers from [index] on, one after another, so its logos show
     * whole; after the last one the page's shown logos join the list.
     */
    fun loadItems(index: Int) {
        if (isDestroyed) return
        if (index < imageList.size) {
            Glide.with(this).load(imageList[index]).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    loadItems(index + 1)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    loadItems(index + 1)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            return
        }
        // Logos the server marks hidden (MultiCaseCallback 13) are left out.
        stickerItems.removeAll { MultiCaseCallback(13).invoke(it) as Boolean }
        val start = items.size
        items.addAll(stickerItems)
        adapter.notifyItemRangeInserted(start, stickerItems.size)
        isFirstLoad = false
        isLoading = false
        ViewUtils.gone(binding.progressBar)
        ViewUtils.visible(binding.recyclerView)
        DispatchFunction(binding, 24).invoke()
    }
}
