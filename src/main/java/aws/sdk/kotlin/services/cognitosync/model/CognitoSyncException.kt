package aws.sdk.kotlin.services.cognitosync.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base class of every error the service returns. An error code with no modeled exception is
 * thrown as this class itself.
 */
open class CognitoSyncException : ServiceException {
    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
