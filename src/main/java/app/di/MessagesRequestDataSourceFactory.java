package app.di;

import com.cynorix.mobile.android.feeds.messages.MessagesRequestDataSource;

import dagger.internal.Preconditions;

public final class MessagesRequestDataSourceFactory implements wn.a_2 {

	/**
	 * Returns a new data source on each call; nothing is cached.
	 */
	public static MessagesRequestDataSource provideMessagesRequestDataSource(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.messagesRequestDataSource());
	}
}
