/*
 * Static provider returning AppModule's new MessagesRequestDataSource, which takes no inputs; a
 * null result throws NullPointerException.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.feeds.messages.MessagesRequestDataSource;

import dagger.internal.Preconditions;

public final class MessagesRequestDataSourceFactory implements Provider {

	public static MessagesRequestDataSource provideMessagesRequestDataSource(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.messagesRequestDataSource());
	}
}
