/*
 * Plays the video at the "Url" argument in a VideoView, with a play button and a seek bar kept in
 * step by a runnable on the shared handler. initData builds a PlayHolder and calls togglePlayback
 * once, which sets the path and waits for preparation. The prepared callback then sizes the seek
 * bar and starts polling. Later toggles pause or resume, and the control layout, play button and
 * seek bar act only once the holder exists and the player is prepared. Polling stops on completion
 * and when the view is destroyed.
 */
package com.valvodex.setting

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.valvodex.modular.base.BaseFragment
import com.valvodex.modular.utils.handler
import com.valvodex.router.annotation.Route
import com.valvodex.setting.databinding.VideoPlayerLayoutBinding

@Route
class VideoPlayerFragment : BaseFragment<VideoPlayerLayoutBinding>(false, R.color.black, false) {

    private var url: String? = null
    /**
     * Stays uninitialized when no Url argument is given, which is why its uses outside initData
     * check isInitialized.
     */
    private lateinit var playHolder: PlayHolder

    private var mediaController: MediaController? = null
    /**
     * Copies the playback position in milliseconds to the seek bar every second and reposts
     * itself, so one post keeps it running until removeCallbacks.
     */
    private val seekBarUpdateRunnable = object : Runnable {
        override fun run() {
            val currentPosition = mBinding?.videoView?.currentPosition ?: 0
            val seekBar = mBinding?.progressSeekBar
            seekBar?.progress = currentPosition
            handler.postDelayed(this, 1000)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callbacks stops the self-reposting loop from reading the binding after the
        // view is gone.
        handler.removeCallbacks(seekBarUpdateRunnable)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VideoPlayerLayoutBinding {
        // The binding receives a ClickProxy, so the layout's binding expressions can reach this
        // fragment.
        return VideoPlayerLayoutBinding.inflate(inflater).apply {
            setClickProxy(ClickProxy())
        }
    }

    override fun initView() {
        mBinding.progressSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Only user drags seek, and only after preparation; progress set by the
                    // polling runnable has fromUser false, so it causes no seek.
                    if (::playHolder.isInitialized && playHolder.isPrepared) {
                        playHolder.videoView.seekTo(progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    override fun initData(bundle: Bundle?) {
        url = arguments?.getString("Url")
        mediaController = MediaController(context)
        // With a null url no player is set up and the screen stays idle.
        url?.let {
            mBinding.videoView.setMediaController(mediaController)
            mediaController?.setMediaPlayer(mBinding.videoView)
            playHolder = PlayHolder(mBinding.playButton, mBinding.videoView, it, mBinding.controlLayout, { mediaPlayer ->
                optPrepared(mediaPlayer)
            }, {
                optCompletion()
            })
            playHolder.mediaControlContainer.setOnClickListener {
                playHolder.togglePlayback()
            }
            // The first call finds the holder unprepared, so it takes the branch that loads the
            // path.
            playHolder.togglePlayback()
        }
    }

    override fun onViewReady() {
    }

    override fun initViewModelObservers(owner: LifecycleOwner) {
    }

    override fun initViewObservers(owner: LifecycleOwner) {
    }

    private fun optPrepared(mediaPlayer: MediaPlayer) {
        val totalDuration = mediaPlayer.duration
        // MediaPlayer reports duration in milliseconds, the same unit as currentPosition, so one
        // seek-bar step is one millisecond; a 90-second clip gives a max of 90000.
        mBinding.progressSeekBar.max = totalDuration
        handler.postDelayed(seekBarUpdateRunnable, 1000)
    }

    private fun optCompletion() {
        handler.removeCallbacks(seekBarUpdateRunnable)
    }

    /**
     * The play button toggles playback once the player is set up from the "Url" argument.
     */
    fun onPlayButtonClicked() {
        // Does nothing when no Url argument created the holder.
        if (::playHolder.isInitialized) playHolder.togglePlayback()
    }

    inner class ClickProxy {
        @JvmField
        val fragment = this@VideoPlayerFragment
    }

    inner class PlayHolder(val ctrl: ImageView, var videoView: VideoView, var url: String,
                           mediaControlContainer: ConstraintLayout,
                           val onPrepare: (MediaPlayer) -> Unit,
                           val onComplete: (MediaPlayer) -> Unit
    ) {

        var mediaControlContainer: ViewGroup = mediaControlContainer

        /**
         * Set only in the prepared listener; until then togglePlayback treats every call as a
         * fresh load.
         */
        internal var isPrepared = false

        fun togglePlayback() {
            // Toggle play/pause state
            if (videoView.isPlaying && isPrepared) {
                ctrl.visibility = View.VISIBLE
                ctrl.setImageResource(R.drawable.disc_ic_play)
                videoView.pause()
            } else if (!videoView.isPlaying && isPrepared) {
                ctrl.visibility = View.VISIBLE
                ctrl.setImageResource(R.drawable.disc_ic_pause)
                videoView.start()
                // Removing before posting keeps a single polling loop on resume, because the pause
                // branch leaves the runnable queued.
                handler.removeCallbacks(seekBarUpdateRunnable)
                handler.postDelayed(seekBarUpdateRunnable, 1000)
            } else {
                // Try to play the video
                videoView.apply {
                    setVideoPath(url)
                    requestFocus()
                    setOnPreparedListener { mediaPlayer ->
                        isPrepared = true
                        onPrepare.invoke(mediaPlayer)
                        ctrl.visibility = View.VISIBLE
                        ctrl.setImageResource(R.drawable.disc_ic_pause)
                        // Playback starts on its own once prepared, and the button shows the pause
                        // icon.
                        videoView.start()
                    }
                    setOnCompletionListener { mediaPlayer ->
                        onComplete.invoke(mediaPlayer)
                        ctrl.visibility = View.VISIBLE
                        ctrl.setImageResource(R.drawable.disc_ic_play)
                    }
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
