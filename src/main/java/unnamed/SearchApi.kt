package unnamed

import com.application.ui.kotlin.activity.search.data.dto.SearchResultDataResponseDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's search: the modules and items whose words match the query. */
interface SearchApi {
    @GET("https://portal.example/api/search")
    suspend fun search(@Query("query") query: String): Response<SearchResultDataResponseDto>
}
