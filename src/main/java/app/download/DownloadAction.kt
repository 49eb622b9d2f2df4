package app.download

/** An action of the downloads screen, handled by `app.dispatch3.LambdaDispatcher` kind 25. */
interface DownloadAction
