/*
 * Static provider returning the new MessageIdSource AppModule builds over the context, throwing
 * NullPointerException on null.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;
import trips.MessageIdSource;

public final class MessageIdSourceFactory implements Provider {

	public static MessageIdSource provideMessageIdSource(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.messageIdSource(context));
	}
}
