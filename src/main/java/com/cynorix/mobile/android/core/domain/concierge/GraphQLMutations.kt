/*
 * Holds GraphQL operation text for the conversation flow as constants: a chat subscription keyed
 * by conversation ID, conversation creation and message sending.
 */
package com.cynorix.mobile.android.core.domain.concierge

object GraphQLMutations {
    const val MY_SUBSCRIPTION_GRAPHQL_SUBSCRIPTION = """subscription MySubscription(${'$'}conversationId: ID!) {
  chat(conversationId: ${'$'}conversationId) {
    chosen_playbook
    conversationId
    role
    text
    timestamp
    type
  }
}"""

    /**
     * Takes no variables and hard-codes consentReceived to true; the surrounding newlines and
     * indentation stay in the string because it is not trimmed.
     */
    const val CREATE_CONVERSATION_MUTATION = """
      mutation {
        createConversation(consentReceived: true) {
          conversation {
            conversationId
            conversationStartTime
          }
          error {
            causedBy
            code
            message
          }
        }
      }
    """

    /**
     * Both variables are non-null; the reply returns conversationId, messageId and status.
     */
    const val CONVERSATION_SEND_MESSAGE_MUTATION = """
    mutation SendMessage(${'$'}conversationId: ID!, ${'$'}text: String!) {
      sendMessage(
        input: {conversationId: ${'$'}conversationId, text: ${'$'}text}
      ) {
        conversationId
        messageId
        status
      }
    }
  """
}
