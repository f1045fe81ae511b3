/*
 * Koin modules provide view models that are built per owner, plus one MockRepository, one Room
 * database in the file history.db and one SettingsDao. Each get() is filled by type from whichever
 * modules are loaded together.
 */
package app.di

import androidx.room.Room
import app.data.settings.SettingsDao
import app.feature.history.viewmodel.HistoryViewModel
import app.feature.mock.viewmodel.MockViewModel
import app.mock.repository.MockRepository
import br.com.pelnelio.fakegpslocation.data.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object Modules {
    @JvmField
    val vmModule = module {
        viewModel { HistoryViewModel(get()) }
        viewModel { MockViewModel(get()) }
    }

    @JvmField
    val repositoryModule = module {
        single { MockRepository(get(), get()) }
    }

    @JvmField
    val daoModule = module {
        single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "history.db").build() }
        single { SettingsDao(androidContext()) }
    }
}
