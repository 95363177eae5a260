package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import com.zennetec.nowchat.models.Topic

/**
 * Topic suggestions for the text the user types.
 */
interface TopicRepo {
    val topicListLiveData: LiveData<List<Topic>>

    fun fetchTopicSuggestions(text: String)

    fun clearTopicSuggestions()
}
