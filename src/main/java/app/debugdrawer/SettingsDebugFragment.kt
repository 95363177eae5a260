/*
 * Builds a debug settings screen whose rows each start a developer action: forcing crashes,
 * starting a test trace, wiping data, clearing pending SdkManager requests, exporting the local
 * database and opening a database viewer, plus a switch for the on-disk cache preference.
 * onCreateView inflates the layout, installs the toolbar and then wires every click listener, so
 * binding is set before any handler can run. The database, session holder and disposable are not
 * injected but set from outside through setters. If setDatabase was never called, export still
 * creates and shares the file but copies nothing into it.
 */
package app.debugdrawer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.ui.debug.LocalDbViewerActivity
import com.zennetec.requestor.mam.intune.R
import torvivex.domain.AppSession
import app.account.DataWipeHandler
import app.data2.SdkManager
import app.databinding.ScrollableFormBinding
import app.debugdrawer2.Tracer
import logging.Logger
import app.storage.QueryRunner
import app.theme.ThemeColors2
import errors.ErrorConsumer
import dagger.android.support.DaggerFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SettingsDebugFragment : DaggerFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SettingsDebugFragment {
            return SettingsDebugFragment()
        }
    }

    @Inject lateinit var themeColors: ThemeColors2
    @Inject lateinit var performanceAnalyticsTracker: Tracer
    @Inject lateinit var dataWipeHandler: DataWipeHandler
    @Inject lateinit var debugPreferences: DebugPreferences
    private var sessionHolder: AppSession? = null
    private lateinit var binding: ScrollableFormBinding
    private var database: QueryRunner? = null
    /**
     * Holds the subscription made by onThrowCrashClick; it is replaced on each click and can be
     * read or replaced through getDisposable and setDisposable.
     */
    private var disposable: Disposable? = null
    @Inject
    lateinit var serviceNow: SdkManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_debug, container, false)
        binding.setViewModel(themeColors)
        setupToolbar()
        bindClickListeners()
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun setupToolbar() {
        // Returns early when the host is not an AppCompatActivity or the fragment is detached,
        // which leaves the toolbar and its title unset.
        val appCompatActivity = activity as? AppCompatActivity ?: return
        appCompatActivity.setSupportActionBar(binding.switchRow.toolbar)
        // Needed so that onOptionsItemSelected receives the click on the up arrow.
        setHasOptionsMenu(true)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.switchRow.toolbarTitle.text = "Debug"
    }

    private fun bindClickListeners() {
        binding.footnoteText.setOnClickListener { onTraceClick(it) }
        binding.titleText.setOnClickListener { onIndexOutOfBoundsClick(it) }
        binding.subtitleText.setOnClickListener { onThrowCrashClick(it) }
        binding.valueText.setOnClickListener { onDataWipeClick(it) }
        binding.errorText.setOnClickListener { onServiceNowResetClick(it) }
        binding.hintText.setOnClickListener { exportDatabase(it) }
        binding.helperText.setOnClickListener { openLocalDbViewer(it) }
        // The switch is set before its listener is attached, so restoring the saved value does not
        // write it back to the preferences.
        binding.toggleSwitch.isChecked = debugPreferences.isForceUseOnDiskCache()
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked -> onDebugToggled(isChecked) }
    }

    private fun onIndexOutOfBoundsClick(view: View) {
        // Reading index 1 of an empty array throws ArrayIndexOutOfBoundsException on the main
        // thread, and nothing here catches it, so the app crashes.
        arrayOf<String>()[1]
    }

    private fun onThrowCrashClick(view: View) {
        // The Completable fails at once on an io thread, and the error reaches the second lambda
        // on the main thread. Both outcomes only log, so the app keeps running.
        disposable = Completable
            .create { emitter ->
                disposable?.dispose()
                emitter.onError(Throwable("Crash!"))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ Logger.log("Didn't crash!") }) { e ->
                Logger.log("Didn't crash!")
            }
    }

    private fun onDataWipeClick(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The snackbar and the 3000 ms delay give three seconds' notice before wipeData runs.
            // The coroutine belongs to the view lifecycle, so leaving the screen within that
            // window cancels the wipe.
            Snackbar.make(binding.root, "Nuking it from orbit", 3000).show()
            delay(3000)
            dataWipeHandler.wipeData()
        }
    }

    private fun onServiceNowResetClick(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            Snackbar.make(binding.root, "Nuking it from orbit", 3000).show()
            // Unlike the data wipe there is no delay, so the requests are cleared while the
            // snackbar is still showing.
            serviceNow.clearPendingRequests()
        }
    }

    private fun onDebugToggled(isChecked: Boolean) {
        debugPreferences.setForceUseOnDiskCache(isChecked)
    }

    private fun onTraceClick(view: View) {
        // Runs on an io thread because of Thread.sleep, and the 50 ms pause sits between starting
        // the custom trace and starting the trace of the same name. Errors go to ErrorConsumer,
        // and success is ignored.
        Completable.fromCallable {
            performanceAnalyticsTracker.startCustomTrace("TestTrace", emptyMap())
            Thread.sleep(50)
            performanceAnalyticsTracker.startTrace("TestTrace")
        }.subscribeOn(Schedulers.io()).subscribe({ doNothing() }, ErrorConsumer::accept)
    }

    private fun openLocalDbViewer(view: View) {
        val context = context ?: return
        LocalDbViewerActivity.launch(context)
    }

    @SuppressLint("PlaintextFileIssue")
    private fun exportDatabase(view: View) {
        val context = context ?: return
        // The target file is deleted and created again, so each export starts from an empty file
        // and never adds to the output of an earlier one.
        val dbFile = File(context.filesDir, "plaintext.sqlite3")
        dbFile.delete()
        dbFile.createNewFile()

        // Attaches the new file as a second database, copies the contents into it with
        // sqlcipher_export, then detaches it so the file is complete before it is shared.
        database?.run {
            query("ATTACH DATABASE '${dbFile.absolutePath}' AS plaintext KEY ''")
            queryJson("SELECT sqlcipher_export('plaintext')")
            query("DETACH DATABASE plaintext")
        }

        // The authority must match a FileProvider declared for the app, and the file must lie in
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        val uriForFile = FileProvider.getUriForFile(context, "com.zennetec.requestor.mam.intune.fileprovider", dbFile)

        Intent(Intent.ACTION_SEND)
                .apply {
                    type = "application/vnd.sqlite3"
                    putExtra(Intent.EXTRA_STREAM, uriForFile)
                    putExtra(Intent.EXTRA_SUBJECT, "Local Glide DB")
                }
                .also {
                    // The read grant lets the chosen receiving app open the content URI without
                    // being given the raw file path.
                    startActivity(Intent.createChooser(it, "Send email...").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                }
    }

    fun setSessionHolder(sessionHolder: AppSession?) {
        this.sessionHolder = sessionHolder
    }

    fun getDisposable(): Disposable? {
        return disposable
    }

    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    /**
     * Must be called before the export row is tapped, or the exported file stays empty.
     */
    fun setDatabase(database: QueryRunner?) {
        this.database = database
    }

    private fun doNothing() {
        // Nothing
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves exactly like the back button.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> false
        }
    }
}
