package service

import app.network.HttpClientFactory

/**
 * The base HTTP client with OkHttp's default settings.
 */
class ServiceImpl : HttpClientFactory()
