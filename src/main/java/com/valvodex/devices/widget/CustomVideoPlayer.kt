/*
 * Hosts a single or dual camera video view: it inflates a layout with two zoomable frames
 * (layoutLiveRootZoom and layoutLiveRootZoom2) inside the playerContainer ConstraintLayout, hands
 * their texture views to the SDK controller, and repositions the frames whenever relayoutPlayer is
 * called. The dual flag decides whether the second frame shows. In landscape, a PlayerConfig
 * stored in MMKV under "player_config" decides which frame is large and whether the small one
 * shows. Portrait centres or stacks the frames at full width and shows the playback controls.
 * Landscape makes one frame fill the screen by aspect ratio, pins the other as a small inset at
 * the end edge and hides the controls.
 */
package com.valvodex.devices.widget

import com.jalvivia.sdk.XmMovieViewController
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat

import com.valvodex.baseuslibrary.extension.logTag
import com.valvodex.devices.databinding.CustomVideoPlayerBinding
import com.valvodex.devices.viewmodel.PlayerConfig
import com.valvodex.modular.utils.MMKVUtils
import com.valvodex.modular.utils.ScreenUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.calverex.sdk.log.R

class CustomVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {

    /**
     * View binding inflated and attached in init. The other classes in this package reach into it
     * to switch between the player views and the texture views.
     */
    val binding: CustomVideoPlayerBinding
    /**
     * Design size of the video frame. Only their ratio is used, 1080 / 1920 = 0.5625, to derive
     * frame sizes in relayoutPlayer and adjustLayoutForLandscape, so change them before relaying
     * out.
     */
    var designWidth = 1080f
    var designHeight = 1920f

    /**
     * Reused by every layout pass. Each pass clones the container first, which replaces the set's
     * contents, so nothing carries over from the previous pass.
     */
    private val constraintSet = ConstraintSet()

    private val orientationListener = OrientationListener(context, this)

    /**
     * Whether a second stream is shown. The setter shows or hides the second frame at once;
     * relayoutPlayer reads it to choose the stacked or inset layout, but the setter does not
     * relayout by itself.
     */
    var dual = false
        set(value) {
            Log.i(this.logTag(), "setDual: $value")
            field = value
            binding.layoutLiveRootZoom2.visibility = if (value) VISIBLE else GONE
        }

    init {
        // Passing this as parent with attach true makes the inflated layout a child of this
        // FrameLayout.
        binding = CustomVideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)

        // The listener only logs the configured orientation and does not trigger a relayout.
        // It is enabled while the view is attached to a window.

        binding.layoutLiveRootZoom.setZoomJustClickListener {
        }
        // Both frames get empty click handlers, so a tap on either does nothing here.
        binding.layoutLiveRootZoom2.setZoomJustClickListener {
        }

    }

    /**
     * Read from and written to MMKV under "player_config" on every access, so each get decodes
     * storage again. Missing or blank storage, or JSON that fails to parse, yields a PlayerConfig
     * built with two false arguments. Assigning null is ignored and leaves the stored value in
     * place.
     */
    var playerConfig: PlayerConfig?
        get() {
            var config: PlayerConfig? = PlayerConfig(false, false)
            val string = MMKVUtils.mmkv?.decodeString("player_config")
            if (!string.isNullOrBlank()) {
                try {
                    config = Gson().fromJson(string, PlayerConfig::class.java)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }
            }
            return config
        }
        set(value) {
            value ?: return
            MMKVUtils.putObject(value, "player_config")
        }

    /**
     * Read from the current resource configuration at call time; relayoutPlayer branches on it, so
     * it must run after the configuration has changed.
     */
    val screenOrientation: Int
        get() = context.resources.configuration.orientation

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Log.d("CustomVideoPlayer", "Measured Height: $measuredHeight, Width: $measuredWidth")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        orientationListener.enable()
    }

    override fun onDetachedFromWindow() {
        orientationListener.disable()
        super.onDetachedFromWindow()
    }

    /**
     * Hands the SDK player this view's surfaces: both for a dual stream, the first alone
     * otherwise.
     */
    fun initSDKPlayer(controller: XmMovieViewController?, videoCodec: String?, isDual: Boolean) {
        // Set first so the second frame's visibility matches the stream type before the controller
        // receives the texture views.
        dual = isDual
        if (isDual) {
            // A null controller skips both calls, leaving dual set but no surfaces bound.
            controller?.setTextureView(binding.textureView, binding.textureView2, videoCodec)
        } else {
            controller?.setTextureView(binding.textureView, videoCodec, true)
        }
    }

    /**
     * Releases the local players set on the two player views.
     */
    fun release() {
        // Each player is released and then detached; a second call finds null players and does
        // nothing.
        binding.playerView.player?.release()
        binding.playerView.player = null
        binding.playerViewDeputy.player?.release()
        binding.playerViewDeputy.player = null
    }

    /**
     * Lays out both frames for the current orientation, dual flag and stored config. Landscape has
     * three cases: with dual and swapScreen true, the second frame is large and the first is the
     * inset; with dual otherwise, adjustLayoutForLandscape makes the first frame large; a single
     * stream also uses it and hides the second frame. Portrait shows the controls and either
     * centres the first frame or stacks both.
     */
    fun relayoutPlayer() {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Read once so every branch below sees the same config.
            val config = playerConfig
            Log.i(this.logTag(), "relayoutPlayer: $config")
            if (dual) {
                // swapScreen true also proves config is non-null, which lets the later
                // showOnlyOneCam check use config directly.
                if (config?.swapScreen == true) {
                    binding.layoutLiveRootZoom.resetZoom()
                    binding.layoutLiveRootZoom2.resetZoom()

                    binding.ivPlayOrPause.visibility = View.GONE
                    binding.ivSound.visibility = View.GONE
                    binding.ivFull.visibility = View.GONE
                    binding.seekbar.visibility = View.GONE
                    binding.tvDuration.visibility = View.GONE

                    // Unsets each child's same-side anchors (left, right, top, bottom, start, end)
                    // so the clone below does not keep them. Every child of playerContainer must
                    // carry ConstraintLayout.LayoutParams, or the cast throws.
                    for (i in 0 until binding.playerContainer.childCount) {
                        val child = binding.playerContainer.getChildAt(i)
                        val params = child.layoutParams as ConstraintLayout.LayoutParams
                        params.leftToLeft = -1
                        params.rightToRight = -1
                        params.topToTop = -1
                        params.bottomToBottom = -1
                        params.startToStart = -1
                        params.endToEnd = -1
                        child.layoutParams = params
                    }

                    // Mirrors adjustLayoutForLandscape with the frames' roles swapped: the size
                    // choice below goes to the second frame.
                    val aspectRatio = designWidth / designHeight
                    val screenWidth = context.resources.displayMetrics.widthPixels
                    val screenHeight = ScreenUtils.getScreenHeight(context)
                    val screenAspectRatio = screenWidth.toFloat() / screenHeight.toFloat()
                    val halfScreenWidth = screenWidth
                    val halfScreenHeight = (screenWidth / aspectRatio).toInt()
                    val FullWidth = (screenHeight * aspectRatio).toInt()
                    val FullHeight = screenHeight

                    val primaryParams = binding.layoutLiveRootZoom.layoutParams
                    val secondaryParams = binding.layoutLiveRootZoom2.layoutParams
                    if (aspectRatio > screenAspectRatio) {
                        secondaryParams.width = halfScreenWidth
                        secondaryParams.height = halfScreenHeight
                    } else {
                        secondaryParams.width = FullWidth
                        secondaryParams.height = FullHeight
                    }
                    // The first frame becomes the fixed 533 by 300 pixel inset.
                    primaryParams.height = 300
                    primaryParams.width = 533
                    binding.layoutLiveRootZoom.layoutParams =
                        primaryParams
                    binding.layoutLiveRootZoom2.layoutParams = secondaryParams

                    // Cloned after the anchor reset and size changes so the set starts from them.
                    constraintSet.clone(binding.playerContainer)

                    constraintSet.clear(binding.playerContainer.id)

                    // The large second frame is centred in the container by anchoring all four
                    // sides to the parent.
                    constraintSet.connect(
                        binding.layoutLiveRootZoom2.id,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        binding.layoutLiveRootZoom2.id,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        binding.layoutLiveRootZoom2.id,
                        ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.TOP
                    )
                    constraintSet.connect(
                        binding.layoutLiveRootZoom2.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )

                    if (dual) {
                        // The inset is pinned to the end edge and centred vertically on the large
                        // frame.
                        constraintSet.connect(
                            binding.layoutLiveRootZoom.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )
                        constraintSet.connect(
                            binding.layoutLiveRootZoom.id,
                            ConstraintSet.TOP,
                            binding.layoutLiveRootZoom2.id,
                            ConstraintSet.TOP
                        )
                        constraintSet.connect(
                            binding.layoutLiveRootZoom.id,
                            ConstraintSet.BOTTOM,
                            binding.layoutLiveRootZoom2.id,
                            ConstraintSet.BOTTOM
                        )

                        constraintSet.setElevation(binding.layoutLiveRootZoom2.id, 0f)
                    }

                    // A white background with 2 px padding shows as a border around the inset.
                    binding.layoutLiveRootZoom.setBackgroundResource(R.color.white)
                    binding.layoutLiveRootZoom.setPadding(2, 2, 2, 2)
                    binding.layoutLiveRootZoom2.setPadding(0, 0, 0, 0)
                    constraintSet.applyTo(binding.playerContainer)

                    // Set after applyTo, so these Z values decide the final stacking over the
                    // elevation the set just applied, and the inset draws above the large frame.
                    ViewCompat.setZ(binding.layoutLiveRootZoom, 1f)
                    ViewCompat.setZ(binding.layoutLiveRootZoom2, 0f)

                    // The inset shows only when showOnlyOneCam is false; the large frame always
                    // shows.
                    binding.layoutLiveRootZoom.visibility = if (config.showOnlyOneCam == false) VISIBLE else GONE
                    binding.layoutLiveRootZoom2.visibility = VISIBLE
                } else {
                    adjustLayoutForLandscape()
                    // With a null config the comparison is false, so the second frame hides.
                    binding.layoutLiveRootZoom2.visibility = if (config?.showOnlyOneCam == false) VISIBLE else GONE
                    binding.layoutLiveRootZoom.visibility = VISIBLE
                }
            } else {
                adjustLayoutForLandscape()
                binding.layoutLiveRootZoom2.visibility = GONE
            }
        } else {
            // Portrait resets any zoom and restores the controls that the landscape paths hide.
            // Frames take full width and a height of screenWidth / ratio, for example 1080 /
            // 0.5625 = 1920.
            binding.layoutLiveRootZoom.resetZoom()
            binding.layoutLiveRootZoom2.resetZoom()

            val aspectRatio = designWidth / designHeight
            val screenWidth = context.resources.displayMetrics.widthPixels

            binding.seekbar.visibility = View.VISIBLE
            binding.ivPlayOrPause.visibility = View.VISIBLE
            binding.ivSound.visibility = View.VISIBLE
            binding.ivFull.visibility = View.VISIBLE
            binding.tvDuration.visibility = View.VISIBLE

            if (!dual) {
                val frontParams = binding.layoutLiveRootZoom.layoutParams
                val adjustedHeight = (screenWidth / aspectRatio).toInt()
                Log.i(this.logTag(), "adjustLayoutForPortrait: $adjustedHeight")
                frontParams.height = adjustedHeight
                frontParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Removes the landscape inset styling: a black background and no border padding.
                binding.layoutLiveRootZoom.setBackgroundResource(R.color.black)
                binding.layoutLiveRootZoom.setPadding(0, 0, 0, 0)
                binding.layoutLiveRootZoom.layoutParams = frontParams

                // The first frame is centred in the container by anchoring all four sides to the
                // parent.
                constraintSet.clone(binding.playerContainer)

                constraintSet.connect(
                    binding.layoutLiveRootZoom.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    binding.layoutLiveRootZoom.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                constraintSet.connect(
                    binding.layoutLiveRootZoom.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    binding.layoutLiveRootZoom.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )

                constraintSet.applyTo(binding.playerContainer)
            } else {
                val frontParams = binding.layoutLiveRootZoom.layoutParams as ConstraintLayout.LayoutParams
                val backParams = binding.layoutLiveRootZoom2.layoutParams
                val adjustedHeight = (screenWidth / aspectRatio).toInt()
                frontParams.height = adjustedHeight
                frontParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                backParams.height = adjustedHeight
                backParams.width = ViewGroup.LayoutParams.MATCH_PARENT

                binding.layoutLiveRootZoom.setBackgroundResource(R.color.black)
                binding.layoutLiveRootZoom.setPadding(0, 0, 0, 0)
                binding.layoutLiveRootZoom2.setPadding(0, 0, 0, 0)
                binding.layoutLiveRootZoom.layoutParams = frontParams
                binding.layoutLiveRootZoom2.layoutParams = backParams

                constraintSet.clone(binding.playerContainer)

                constraintSet.clear(binding.playerContainer.id)

                // Stacks the frames in a vertical chain: parent top, first frame, second frame,
                // parent bottom. The two links between the frames point at each other.
                constraintSet.connect(
                    binding.layoutLiveRootZoom.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    binding.layoutLiveRootZoom.id,
                    ConstraintSet.BOTTOM,
                    binding.layoutLiveRootZoom2.id,
                    ConstraintSet.TOP
                )

                constraintSet.connect(
                    binding.layoutLiveRootZoom2.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    binding.layoutLiveRootZoom2.id,
                    ConstraintSet.TOP,
                    binding.layoutLiveRootZoom.id,
                    ConstraintSet.BOTTOM
                )

                constraintSet.setElevation(binding.layoutLiveRootZoom2.id, 20f)

                constraintSet.applyTo(binding.playerContainer)
            }

            binding.layoutLiveRootZoom.visibility = VISIBLE
            // Shown only when dual; otherwise its visibility is left as it is.
            if (dual){
                binding.layoutLiveRootZoom2.visibility = VISIBLE
            }
        }
    }

    /**
     * Landscape layout with the first frame large and the second frame as a 533 by 300 pixel inset
     * at the end edge. relayoutPlayer also calls it for single streams and then hides the second
     * frame. It hides the playback controls and resets zoom on both frames.
     */
    fun adjustLayoutForLandscape() {
        binding.layoutLiveRootZoom.resetZoom()
        binding.layoutLiveRootZoom2.resetZoom()

        binding.ivPlayOrPause.visibility = View.GONE
        binding.ivSound.visibility = View.GONE
        binding.ivFull.visibility = View.GONE
        binding.seekbar.visibility = View.GONE
        binding.tvDuration.visibility = View.GONE

        for (i in 0 until binding.playerContainer.childCount) {
            val child = binding.playerContainer.getChildAt(i)
            val params = child.layoutParams as ConstraintLayout.LayoutParams
            params.leftToLeft = -1
            params.rightToRight = -1
            params.topToTop = -1
            params.bottomToBottom = -1
            params.startToStart = -1
            params.endToEnd = -1
            child.layoutParams = params
        }

        val aspectRatio = designWidth / designHeight
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = ScreenUtils.getScreenHeight(context)
        val screenAspectRatio = screenWidth.toFloat() / screenHeight.toFloat()
        val halfScreenWidth = screenWidth
        val halfScreenHeight = (screenWidth / aspectRatio).toInt()
        val FullWidth = (screenHeight * aspectRatio).toInt()
        val FullHeight = screenHeight
        Log.i(this.logTag(), "adjustLayoutForLandscape: $aspectRatio---$FullWidth")

        val primaryParams = binding.layoutLiveRootZoom.layoutParams
        val secondaryParams = binding.layoutLiveRootZoom2.layoutParams
        // Picks the larger fit. Example: with a 1080x1920 design on a 2400x1080 screen, 0.5625 is
        // not above 2.22, so the frame is 1080 * 0.5625 = 607 wide and 1080 high. A design ratio
        // above the screen's would instead take the full screen width and a height of width /
        // ratio.
        if (aspectRatio > screenAspectRatio) {
            primaryParams.width = halfScreenWidth
            primaryParams.height = halfScreenHeight
        } else {
            primaryParams.width = FullWidth
            primaryParams.height = FullHeight
        }
        secondaryParams.height = 300
        secondaryParams.width = 533
        Log.d("playback", "width:${primaryParams.width}" + " height:${primaryParams.height}")
        binding.layoutLiveRootZoom.layoutParams = primaryParams
        binding.layoutLiveRootZoom2.layoutParams = secondaryParams

        binding.playerContainer.requestLayout()

        // Cloned after the anchor reset and the new sizes so the set starts from them.
        constraintSet.clone(binding.playerContainer)

        constraintSet.clear(binding.playerContainer.id)

        // The large first frame is centred by anchoring all four sides to the parent.
        constraintSet.connect(
            binding.layoutLiveRootZoom.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            binding.layoutLiveRootZoom.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            binding.layoutLiveRootZoom.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            binding.layoutLiveRootZoom.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        if (dual) {
            // The inset is pinned to the end edge and centred vertically in the parent. Without
            // dual it gets no anchors, since the caller hides it.
            constraintSet.connect(
                binding.layoutLiveRootZoom2.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            constraintSet.connect(
                binding.layoutLiveRootZoom2.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                binding.layoutLiveRootZoom2.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )

            constraintSet.setElevation(binding.layoutLiveRootZoom2.id, 0f)
        }
        // A white background with 2 px padding frames the inset; the large frame keeps whatever
        // background it had.
        binding.layoutLiveRootZoom2.setBackgroundResource(R.color.white)
        binding.layoutLiveRootZoom.setPadding(0, 0, 0, 0)
        binding.layoutLiveRootZoom2.setPadding(2, 2, 2, 2)

        constraintSet.applyTo(binding.playerContainer)

        // Applied after applyTo so the inset draws above the large frame.
        ViewCompat.setZ(binding.layoutLiveRootZoom, 0f)
        ViewCompat.setZ(binding.layoutLiveRootZoom2, 1f)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
