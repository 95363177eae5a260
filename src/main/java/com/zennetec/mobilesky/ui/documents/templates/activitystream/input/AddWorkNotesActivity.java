package com.zennetec.mobilesky.ui.documents.templates.activitystream.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.ui.core.mentions.MentionSpan;
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.rest.models.general.Mention;

import java.util.ArrayList;
import java.util.List;

import app.content.MentionRepository;
import app.data2.RestClient;
import app.data2.SdkManager;
import app.databinding.ActivityAddWorkNotesBinding;
import app.mentions.MentionAdapter;
import dagger.android.support.DaggerAppCompatActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds a note to a record's activity stream: the user types it, picks the users it mentions from
 * the suggestions that typing "@" brings up, and posts it; the screen then closes with RESULT_OK so
 * the stream loads again. Fields are package-private so the injector can assign them directly.
 */
public class AddWorkNotesActivity extends DaggerAppCompatActivity
        implements MentionsEditText.MentionsTextChangedListener, MentionAdapter.MentionClickListener {

    private static final String EXTRA_DOCUMENT_ID = "document_id";
    private static final String EXTRA_REQUEST_CONTEXT = "request_context";
    private static final String EXTRA_AT_MENTION_URL = "at_mention_redirect_url";
    private static final String EXTRA_WORK_NOTE = "work_note";
    /** The most suggestions one search asks for. */
    private static final int MENTION_LIMIT = 20;

    MentionRepository mentionRepository;
    SdkManager sdkManager;
    SecurityPolicy securityPolicy;

    private ActivityAddWorkNotesBinding binding;
    private MentionAdapter mentionAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable mentionSearch;

    /**
     * The screen for the stream document's record (documentId and requestContext, as the stream
     * loads them); workNote picks a work note over an additional comment.
     */
    public static Intent newIntent(Context context, String documentId, String requestContext,
                                   String atMentionRedirectUrl, boolean workNote) {
        Intent intent = new Intent(context, AddWorkNotesActivity.class);
        intent.putExtra(EXTRA_DOCUMENT_ID, documentId);
        intent.putExtra(EXTRA_REQUEST_CONTEXT, requestContext);
        intent.putExtra(EXTRA_AT_MENTION_URL, atMentionRedirectUrl);
        intent.putExtra(EXTRA_WORK_NOTE, workNote);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        securityPolicy.applyScreenProtection(getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_work_notes);
        binding.toolbar.setTitle(isWorkNote() ? R.string.action_add_work_notes : R.string.action_additional_comment);
        mentionAdapter = new MentionAdapter(this);
        mentionAdapter.setListener(this);
        binding.mentionList.setLayoutManager(new LinearLayoutManager(this));
        binding.mentionList.setAdapter(mentionAdapter);
        binding.noteInput.setMentionsTextChangedListener(this);
        binding.postButton.setOnClickListener(v -> postNote());
    }

    private boolean isWorkNote() {
        return getIntent().getBooleanExtra(EXTRA_WORK_NOTE, true);
    }

    /**
     * Searches the users whose name holds the text typed after "@"; a newer search replaces one
     * still running. Without a search URL no suggestions come.
     */
    @Override
    public void onSuggestionQueryChanged(String query, boolean isDelete) {
        String url = getIntent().getStringExtra(EXTRA_AT_MENTION_URL);
        if (url == null) {
            return;
        }
        if (mentionSearch != null) {
            mentionSearch.dispose();
        }
        mentionSearch = mentionRepository.searchUsersForMention(url, query, MENTION_LIMIT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showSuggestions(query, response.getMentions()),
                        error -> showSuggestions(query, new ArrayList<>()));
    }

    private void showSuggestions(String query, List<Mention> mentions) {
        mentionAdapter.updateMentions(query, mentions);
        binding.mentionList.setVisibility(mentions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The removed mention's span is gone from the text, so the post leaves it out.
     */
    @Override
    public void onMentionRemoved(Mention suggestion) {
    }

    /**
     * Post is enabled while there is text. Deleting the "@" of a query ends its suggestions.
     */
    @Override
    public void onTextChangedAtCursor(String wholeString, int cursorPosition, boolean isDeleteOrBackspace) {
        binding.postButton.setEnabled(!wholeString.trim().isEmpty());
        if (isDeleteOrBackspace) {
            binding.mentionList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMentionClicked(Mention mention) {
        binding.noteInput.bindItem(mention);
        binding.mentionList.setVisibility(View.GONE);
    }

    /**
     * Posts the text with the ids of the users its mention spans stand for; on success the screen
     * closes with RESULT_OK, on failure it says so and Post can be tapped again.
     */
    private void postNote() {
        RestClient session = sdkManager.getActiveSession();
        Editable text = binding.noteInput.getText();
        if (session == null || text == null) {
            return;
        }
        List<String> mentionIds = new ArrayList<>();
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            String id = span.getMention().getId();
            if (id != null && !mentionIds.contains(id)) {
                mentionIds.add(id);
            }
        }
        binding.postButton.setEnabled(false);
        disposables.add(session.postActivityStreamNote(getIntent().getStringExtra(EXTRA_DOCUMENT_ID),
                        getIntent().getStringExtra(EXTRA_REQUEST_CONTEXT), text.toString().trim(), isWorkNote(), mentionIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    setResult(Activity.RESULT_OK);
                    finish();
                }, error -> {
                    binding.postButton.setEnabled(true);
                    SnackbarBuilder.makeShort(R.string.err_making_action).show(binding.getRoot());
                }));
    }

    @Override
    protected void onDestroy() {
        if (mentionSearch != null) {
            mentionSearch.dispose();
        }
        disposables.dispose();
        super.onDestroy();
    }
}
