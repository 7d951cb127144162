/*
 * Shows a PDF fetched from the URL passed in the "Url" argument. initView builds an RxJava chain
 * that opens the URL stream on the IO scheduler and delivers it on the Android main thread. There
 * the PDF view is configured and loaded. The fragment is its own load-complete and page-change
 * listener, writing the page count and the current page into two text views, while load errors go
 * to PdfErrorListener. If the URL cannot be opened, the fragment pops back and shows a toast
 * instead.
 */
package com.valvodex.universal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.valvodex.modular.base.BaseFragment
import com.valvodex.router.annotation.Route
import com.valvodex.universal.databinding.FragmentPdfBinding
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.source.InputStreamSource

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.internal.operators.observable.ObservableObserveOn
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.InputStream
import java.net.URL
import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route
class PdfFragment : BaseFragment<ViewBinding>(), OnPageChangeListener, OnLoadCompleteListener {
    companion object {
        fun loadStream(
            url: String,
            fragment: PdfFragment,
            emitter: ObservableEmitter<InputStream>
        ) {
            // This stays null when opening fails, so the emitter then gets nothing: the chain
            // never emits, and no error or completion is signalled.
            var inputStream: InputStream? = null
            try {
                inputStream = URL(url).openStream()
            } catch (e: Exception) {
                // The catch runs on the IO thread, so navigation and the toast are launched on the
                // main dispatcher through the fragment's lifecycle scope.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.popBackOrFinish()
                    fragment.showToastMessage("File do not exist")
                }
            }
            if (inputStream != null) {
                emitter.onNext(inputStream)
            }
        }

        const val initialPage: Int = 0
    }

    /**
     * This writes the count followed by a slash; the current page number goes to pageText in
     * onPageChanged.
     */
    override fun loadComplete(pageCount: Int) {
        (binding as FragmentPdfBinding).titleText.text = "$pageCount/"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentPdfBinding.inflate(layoutInflater)
    }

    override fun initListener() {

    }

    override fun initView(bundle: Bundle?) {
        // Without a Url argument nothing is loaded and the PDF view stays empty.
        val url = arguments?.getString("Url") ?: return
        val observableCreate = ObservableCreate<InputStream> { emitter ->
            loadStream(url, this, emitter)
        }
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Subscribing on the IO scheduler keeps loadStream's blocking URL open off the main
        // thread; the observeOn below moves the stream back to the main thread before the view is
        // touched.
        val subscribeOn = ObservableSubscribeOn(observableCreate, scheduler)
        val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
        val bufferSize = Flowable.bufferSize()
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        ObservableObserveOn(subscribeOn, mainScheduler, false, bufferSize).subscribe(Consumer<InputStream> { stream ->
            val pdfView = (binding as FragmentPdfBinding).pdfView
            // options and listeners are set on the configurator before loading
            val configurator = pdfView.fromSource(InputStreamSource(stream))
            configurator.enableSwipe(true)
            configurator.enableDoubletap(false)
            configurator.swipeHorizontal(false)
            configurator.onLoad(this)
            configurator.onError(PdfErrorListener(this))
            configurator.onPageChange(this)
            configurator.load()
        })
    }

    override fun initViewObservers(owner: LifecycleOwner) {

    }

    override fun initViewModelObservers(owner: LifecycleOwner) {

    }

    override fun onViewReady() {

    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        (binding as FragmentPdfBinding).pageText.text = page.toString()
    }
}
