/*
 * Turns a ResultMarker into user-facing text from Android string resources. convert routes
 * HttpError values to messageForStatusCode, which picks a resource by numeric code, and sends
 * every other marker to the generic apiErrorCode_999 string. The held Context supplies the
 * resources, so the text follows its locale and configuration.
 */
package cz.talsator.clones.errors;

import android.content.Context;

import cz.talsator.annie2.rest.result.HttpError;
import cz.talsator.annie2.rest.result.ResultMarker;
import cz.talsator.annie2.types.Converter;
import cz.talsator.nancybabymonitor.R;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessageMapper implements Converter<ResultMarker, String> {
    
    /**
     * Source of every returned string; strings are resolved on each call, not cached, so each
     * conversion reflects the Context's current resources.
     */
    private final Context context;
    
    public ErrorMessageMapper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
    
    /**
     * Maps codes 1 to 6, 27, 41, 391, 392, 400, 401, 403, 404 and 500 to their own strings, with
     * codes 2 and 3 using the _clone variants; any other code, such as 7, 402 or a negative value,
     * falls to default and yields apiErrorCode_999. For example, a code of 404 returns
     * apiErrorCode_404.
     */
    private String messageForStatusCode(HttpError httpError) {
        String message;
        int statusCode = httpError.getCode();
        switch (statusCode) {
            default:
                message = context.getString(R.string.apiErrorCode_999);
                break;
            case 1:
                message = context.getString(R.string.apiErrorCode_1);
                break;
            case 2:
                message = context.getString(R.string.apiErrorCode_2_clone);
                break;
            case 3:
                message = context.getString(R.string.apiErrorCode_3_clone);
                break;
            case 4:
                message = context.getString(R.string.apiErrorCode_4);
                break;
            case 5:
                message = context.getString(R.string.apiErrorCode_5);
                break;
            case 6:
                message = context.getString(R.string.apiErrorCode_6);
                break;
            case 27:
                message = context.getString(R.string.apiErrorCode_27);
                break;
            case 41:
                message = context.getString(R.string.apiErrorCode_41);
                break;
            case 391:
                message = context.getString(R.string.apiErrorCode_391);
                break;
            case 392:
                message = context.getString(R.string.apiErrorCode_392);
                break;
            case 400:
                message = context.getString(R.string.apiErrorCode_400);
                break;
            case 401:
                message = context.getString(R.string.apiErrorCode_401);
                break;
            case 403:
                message = context.getString(R.string.apiErrorCode_403);
                break;
            case 404:
                message = context.getString(R.string.apiErrorCode_404);
                break;
            case 500:
                message = context.getString(R.string.apiErrorCode_500);
                break;
        }
        // The chosen string is asserted non-null, so the method never returns null; a null from
        // getString would throw here instead.
        Intrinsics.checkNotNullExpressionValue(message, "when (statusCode) {\n    …iErrorCode_999)\n        }");
        return message;
    }
    
    @Override
    public String convert(ResultMarker from) {
        Intrinsics.checkNotNullParameter(from, "from");
        String message;
        if (from instanceof HttpError) {
            message = messageForStatusCode((HttpError) from);
        } else {
            message = context.getString(R.string.apiErrorCode_999);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.apiErrorCode_999)");
        }
        return message;
    }
}
