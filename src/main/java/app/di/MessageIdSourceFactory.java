package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import messageid.MessageIdSource;

public final class MessageIdSourceFactory implements wn.a_2 {

	/**
	 * A new MessageIdSource is built from the given context on every call.
	 */
	public static MessageIdSource provideMessageIdSource(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.messageIdSource(context));
	}
}
