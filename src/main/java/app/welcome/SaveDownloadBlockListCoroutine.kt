/*
 * Fetches the download block list and writes it as the URLs of a new DownloadBlockListConfig.
 */
package app.welcome

import app.config.DownloadBlockListConfig

internal suspend fun WelcomeViewModel.saveDownloadBlockList() {
    repository.fetchDownloadBlockList().let {
        DownloadBlockListConfig(repository.context).urls = it
    }
}
