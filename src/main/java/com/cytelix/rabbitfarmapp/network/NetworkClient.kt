package com.cytelix.rabbitfarmapp.network

class NetworkClient {
    /**
     * Endpoint names such as add_blog.php are appended directly, so the trailing slash must stay.
     * The system property rabbitfarmapp.server (the server's root, ending in a slash) points the
     * app at another server, e.g. the stand-in on this machine.
     */
    private val server = System.getProperty("rabbitfarmapp.server", "https://app-server.example/")
    val baseUrl = server + "RabbitFarmApp/api/"
    val videoUrl = server + "RabbitFarmApp/Videos/"

}
