package ui.warp

import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent.SetEndpoint

/** Generates an endpoint and puts its address and port into the form. */
class SetEndpointLambda(private val owner: WarpGeneratorViewModel) {
    suspend operator fun invoke() {

        // Only the endpoint's ip and port reach the form, and nothing is validated here.
        val endpoint = owner.generateEndpointUseCase()
        owner.events.emit(
            SetEndpoint(endpoint.ip, endpoint.port)
        )

    }
}
