package com.zennetec.nowchat.repo

/**
 * Delivery state of the answer given to a conversation item.
 */
enum class ResponseDeliveredStatus {
    /** Nothing has been sent yet, or the item needs no answer. */
    DELIVERED_OR_NA,
    PENDING,
    FAILED,
    /** An input control of an earlier turn that was never answered. */
    UNANSWERED_PAST_ITEM
}
