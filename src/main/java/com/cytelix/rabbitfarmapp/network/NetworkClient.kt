package com.cytelix.rabbitfarmapp.network

class NetworkClient {
    /**
     * Endpoint names such as add_blog.php are appended directly, so the trailing slash must stay.
     */
    val baseUrl = "https://app-server.example/RabbitFarmApp/api/"
    val videoUrl = "https://app-server.example/RabbitFarmApp/Videos/"

}
