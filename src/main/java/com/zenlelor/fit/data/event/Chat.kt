/*
 * Holds one chat line: the sender's display name and its text.
 */
package com.zenlelor.fit.data.event

data class Chat(
    val senderName: String,
    val message: String
)
