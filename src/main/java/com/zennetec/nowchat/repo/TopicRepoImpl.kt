package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.network.PlatformService
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

/**
 * Fetches topic suggestions from the server. A new request replaces the one still running.
 */
class TopicRepoImpl(
    private val platformService: PlatformService,
    private val consumerAccountIdProvider: Provider<String?>,
    private val deviceId: String,
    private val nowChat: NowChat
) : TopicRepo {
    private val topics = MutableLiveData<List<Topic>>(emptyList())
    private var suggestionDisposable: Disposable? = null

    override val topicListLiveData: LiveData<List<Topic>>
        get() = topics

    override fun fetchTopicSuggestions(text: String) {
        suggestionDisposable?.dispose()
        val consumerAccountId = consumerAccountIdProvider.get() ?: return
        suggestionDisposable = platformService.fetchTopicSuggestions(text, deviceId, consumerAccountId)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                topics.postValue(response.body()?.result.orEmpty())
            }, {
                NowChatLog.e("TopicRepo: Unable to fetch topic suggestions: ${it.message}")
            })
    }

    override fun clearTopicSuggestions() {
        suggestionDisposable?.dispose()
        topics.postValue(emptyList())
    }
}
