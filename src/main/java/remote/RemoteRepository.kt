package remote

import pushlaunch.PushLauncher

/**
 * The push launcher of the channel registrar, working from the data source's context.
 */
class RemoteRepository(val dataSource: RemoteDataSource) : PushLauncher
