/*
 * Hilt module that maps the login and chat repository interfaces to their implementations as
 * application-wide singletons.
 */
package com.cynorix.mobile.android.core.domain.injection

import com.cynorix.mobile.android.core.domain.concierge.repository.ChatRepository
import com.cynorix.mobile.android.core.domain.concierge.repository.ChatRepositoryImpl
import com.cynorix.mobile.android.core.domain.oauth.LoginRepository
import com.cynorix.mobile.android.core.domain.oauth.repository.LoginRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    @Singleton
    internal abstract fun bindLoginRepository(
        loginRepositoryImpl: LoginRepositoryImpl
    ): LoginRepository

    @Binds
    @Singleton
    internal abstract fun bindChatRepository(
        chatRepositoryImpl: ChatRepositoryImpl
    ): ChatRepository
}
