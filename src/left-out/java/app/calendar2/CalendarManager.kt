/*
 * Builds a link URL from the share title, the component id, the product info in lar and
 * linkProperties. The content and product fields are copied as params into a LinkBuilder. The
 * builder's link fields then fill a ScreenState payload for a GetURL LinkRequest. The branch's
 * link cache is keyed on that payload, so an equal payload reuses a stored URL without a request.
 * Otherwise RequestTask runs with a bounded wait, a long-form fallback URL is built, and a 200
 * response's "url" replaces it and is cached. The result is written to linkUrl, which is not
 * assigned when there is no branch or the request fails before sending.
 */
package app.calendar2

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils

import app.common.Logger
import app.content.ContentItem
import app.content.Visibility
import app.dispatch.MiscUtils
import app.links.ContentKey
import app.links.DebugLog
import app.links.DeleteState
import app.links.LinkBuilder
import app.links.LinkParam
import app.links.LinkRequest
import app.links.RequestTask
import app.links.RequestType
import app.links.ScreenState
import app.linkdata.LinkProperties
import app.linkdata.ProductProperties
import app.prefs2.EventSource
import app.session.SessionStore
import app.share.ShareContent

import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.delay

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The context is handed to LinkBuilder when the params are assembled.
 */
class CalendarManager(private val context: Context, private val store: SessionStore) {

            /**
             * The share title is used as both the item's title and its description, so both params
             * below carry the same text when it is non-empty.
             */
            val contentTitle = shareContent.title

            /**
             * Only the canonical identifier, title, description and productInfo are set here. The
             * keywords, canonicalUrl, imageUrl, expiryTime and visibility checks below depend only
             * on ContentItem's initial values.
             */
            val branchUniversalObject = ContentItem().apply {
                // The identifier joins the fixed prefix and the component id with a newline.
                canonicalIdentifier = "course_component\n$activityIdSkill"
                title = contentTitle
                description = contentTitle
                // lar supplies the product fields that fill the JSON object below.
                productInfo = lar
            }

            val builder = LinkBuilder(context)
            /**
             * Tags are appended to the builder's existing list, which is created first if it is
             * null, so tags already there are kept.
             */
            linkProperties.tags?.let { tags ->
                builder.tags = builder.tags ?: ArrayList()
                builder.tags!!.addAll(tags)
            }
            /**
             * Null properties are skipped, which leaves the builder's current value in place.
             */
            linkProperties.feature?.let { builder.feature = it }
            linkProperties.alias?.let { builder.alias = it }
            linkProperties.channel?.let { builder.channel = it }
            linkProperties.stage?.let { builder.stage = it }
            linkProperties.campaign?.let { builder.campaign = it }
            // A zero or negative duration is treated as unset and never reaches the builder.
            if (linkProperties.duration > 0) builder.duration = linkProperties.duration

            /**
             * TextUtils.isEmpty is true for both null and "", so neither reaches the builder as a
             * content param.
             */
            if (!TextUtils.isEmpty(branchUniversalObject.title))
                builder.addParam(branchUniversalObject.title!!, ContentKey.ContentTitle.key())
            if (!TextUtils.isEmpty(branchUniversalObject.canonicalIdentifier))
                builder.addParam(branchUniversalObject.canonicalIdentifier!!, ContentKey.CanonicalIdentifier.key())
            if (!TextUtils.isEmpty(branchUniversalObject.canonicalUrl))
                builder.addParam(branchUniversalObject.canonicalUrl!!, ContentKey.CanonicalUrl.key())
            /**
             * Keywords travel as one JSON array param, which is left out entirely when the list is
             * empty.
             */
            val keywordArray = JSONArray()
            branchUniversalObject.keywords.forEach { keywordArray.put(it) }
            if (keywordArray.length() > 0)
                builder.addParam(keywordArray, ContentKey.ContentKeyWords.key())
            if (!TextUtils.isEmpty(branchUniversalObject.description))
                builder.addParam(branchUniversalObject.description!!, ContentKey.ContentDesc.key())
            if (!TextUtils.isEmpty(branchUniversalObject.imageUrl))
                builder.addParam(branchUniversalObject.imageUrl!!, ContentKey.ContentImgUrl.key())
            /**
             * An expiry time of zero or less counts as unset. A positive value is sent as its
             * decimal string, so 1700 becomes "1700".
             */
            if (branchUniversalObject.expiryTime > 0)
                builder.addParam(branchUniversalObject.expiryTime.toString(), ContentKey.ContentExpiryTime.key())
            val publiclyIndexable = branchUniversalObject.visibility == Visibility.PUBLIC
            // Unlike the other fields, the indexable flag is always sent, as either "true" or
            // "false".
            builder.addParam(publiclyIndexable.toString(), ContentKey.PublicallyIndexable.key())

            /**
             * Product fields are gathered in a temporary JSON object first. Enums are stored by
             * name, text fields only when non-empty, and the other fields whenever they are
             * non-null.
             */
            val productProperties = branchUniversalObject.productInfo
            val imageCaptionList = productProperties.imageCaptions
            val contentMetadataJson = productProperties.customMetadata
            val json = JSONObject()
            try {
                if (null != productProperties.contentSchema) {
                    json.put(ContentKey.ContentSchema.key(), productProperties.contentSchema!!.name)
                }
                if (null != productProperties.quantity) {
                    json.put(ContentKey.Quantity.key(), productProperties.quantity)
                }
                if (null != productProperties.price) {
                    json.put(ContentKey.Price.key(), productProperties.price)
                }
                if (null != productProperties.priceCurrency) {
                    // The currency goes in as its string form, not as the object.
                    json.put(ContentKey.PriceCurrency.key(), productProperties.priceCurrency.toString())
                }
                if (!TextUtils.isEmpty(productProperties.sku)) {
                    json.put(ContentKey.SKU.key(), productProperties.sku)
                }
                if (!TextUtils.isEmpty(productProperties.productName)) {
                    json.put(ContentKey.ProductName.key(), productProperties.productName)
                }
                if (!TextUtils.isEmpty(productProperties.productBrand)) {
                    json.put(ContentKey.ProductBrand.key(), productProperties.productBrand)
                }
                if (null != productProperties.productCategory) {
                    json.put(ContentKey.ProductCategory.key(), productProperties.productCategory!!.name)
                }
                if (null != productProperties.condition) {
                    json.put(ContentKey.Condition.key(), productProperties.condition!!.name)
                }
                if (!TextUtils.isEmpty(productProperties.productVariant)) {
                    json.put(ContentKey.ProductVariant.key(), productProperties.productVariant)
                }
                if (null != productProperties.rating) {
                    json.put(ContentKey.Rating.key(), productProperties.rating)
                }
                if (null != productProperties.ratingAverage) {
                    json.put(ContentKey.RatingAverage.key(), productProperties.ratingAverage)
                }
                if (null != productProperties.ratingCount) {
                    json.put(ContentKey.RatingCount.key(), productProperties.ratingCount)
                }
                if (null != productProperties.ratingMax) {
                    json.put(ContentKey.RatingMax.key(), productProperties.ratingMax)
                }
                if (!TextUtils.isEmpty(productProperties.addressStreet)) {
                    json.put(ContentKey.AddressStreet.key(), productProperties.addressStreet)
                }
                if (!TextUtils.isEmpty(productProperties.addressCity)) {
                    json.put(ContentKey.AddressCity.key(), productProperties.addressCity)
                }
                if (!TextUtils.isEmpty(productProperties.addressRegion)) {
                    json.put(ContentKey.AddressRegion.key(), productProperties.addressRegion)
                }
                if (!TextUtils.isEmpty(productProperties.addressCountry)) {
                    json.put(ContentKey.AddressCountry.key(), productProperties.addressCountry)
                }
                if (!TextUtils.isEmpty(productProperties.addressPostalCode)) {
                    json.put(ContentKey.AddressPostalCode.key(), productProperties.addressPostalCode)
                }
                if (null != productProperties.latitude) {
                    json.put(ContentKey.Latitude.key(), productProperties.latitude)
                }
                if (null != productProperties.longitude) {
                    json.put(ContentKey.Longitude.key(), productProperties.longitude)
                }
                // The array is attached to json before it is filled. org.json keeps the array
                // object itself, so the captions put afterwards still end up under ImageCaptions.
                if (imageCaptionList.size > 0) {
                    val imgCaptionArray = JSONArray()
                    json.put(ContentKey.ImageCaptions.key(), imgCaptionArray)
                    imageCaptionList.forEach {
                        imgCaptionArray.put(it)
                    }
                }
                // Custom metadata is written after the standard fields, so a matching key replaces
                // the earlier value.
                contentMetadataJson.entries.forEach {
                    json.put(it.key, it.value)
                }
            } catch (ignore: JSONException) {
                ignore.printStackTrace()
            }

            // This has its own try block so that fields added before a JSONException above are
            // still forwarded.
            try {
                // Each key becomes a builder param with its stored value, whether that value is a
                // string, a number or an array.
                json.keys().forEach {
                    builder.addParam(json.get(it), it)
                }
            } catch (ignore: JSONException) {
                ignore.printStackTrace()
            }

            // Control params such as "$desktop_url" are added last and win over any earlier param
            // with the same key.
            linkProperties.controlParams.entries.forEach {
                builder.addParam(it.value, it.key)
            }
            // Without a branch no request is made and the appended link is null.
            val branch = builder.branch
            if (branch != null) {
                val linkRequest: LinkRequest
                val requestType = RequestType.GetURL

                // The request is flagged as a URL request right after it is created, and that flag
                // later selects the long-form fallback.
                linkRequest = LinkRequest(builder.context, requestType)
                val prefHelper = linkRequest.prefs
                linkRequest.setUrlRequest(true)
                // The payload is attached to the request before any field is put into it, and all
                // later puts go to this same perf object.
                val perf = ScreenState()
                linkRequest.setPayload(perf)
                try {
                    // "bnc_no_value" marks an unset preference, so an empty click id is never
                    // sent.
                    if (prefHelper.getString("bnc_link_click_id") != "bnc_no_value") {
                        perf.put(ContentKey.LinkClickID.key(), prefHelper.getString("bnc_link_click_id"))
                    }
                    // Each link field is stored twice: as a property on perf and as a JSON entry
                    // under its LinkParam key. Duration uses the same positive-only rule as
                    // before.
                    if (builder.duration > 0) {
                        perf.duration = builder.duration
                        perf.put(LinkParam.Duration.key(), builder.duration)
                    }
                    // The tags are sent as a JSON array copied from the builder's list.
                    if (builder.tags != null) {
                        perf.tags = builder.tags
                        val sharedArray = JSONArray()
                        for (sharedTag in builder.tags!!) sharedArray.put(sharedTag)
                        perf.put(LinkParam.Tags.key(), sharedArray)
                    }
                    if (builder.alias != null) {
                        perf.alias = builder.alias
                        perf.put(LinkParam.Alias.key(), builder.alias)
                    }
                    if (builder.channel != null) {
                        perf.channel = builder.channel
                        perf.put(LinkParam.Channel.key(), builder.channel)
                    }
                    if (builder.feature != null) {
                        perf.feature = builder.feature
                        perf.put(LinkParam.Feature.key(), builder.feature)
                    }
                    if (builder.stage != null) {
                        perf.stage = builder.stage
                        perf.put(LinkParam.Stage.key(), builder.stage)
                    }
                    if (builder.campaign != null) {
                        perf.campaign = builder.campaign
                        perf.put(LinkParam.Campaign.key(), builder.campaign)
                    }
                    // The data and the source entries are put unconditionally, unlike the checked
                    // fields above.
                    perf.data = builder.data
                    perf.put(LinkParam.Data.key(), perf.data)
                    // The value stored under "source" is the URLSource key string.
                    perf.put("source", ContentKey.URLSource.key())
                    // The common params are added after every link field, so the removals below
                    // are the last change to the payload.
                    linkRequest.addCommonParams(perf)
                    // These identity fields are removed after the common params are added, so they
                    // stay out of the payload that is also used as the cache key.
                    perf.remove("anon_id")
                    perf.remove("is_hardware_id_real")
                    perf.remove("hardware_id")
                } catch (ex: JSONException) {
                    // A JSON error marks the request as failed, which skips both the cache and the
                    // network and leaves the link null.
                    MiscUtils.logJsonError(ex, StringBuilder("Caught JSONException "))
                    linkRequest.setHasError(true)
                }
                // Short links are cached per request payload
                val linkCache = branch.linkCache
                // The cache and the network are used only by a request without errors.
                if (!linkRequest.hasError()) {
                    val permissionResult =
                        branch.context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                    // A missing INTERNET permission is only logged, and the link stays null.
                    if (PackageManager.PERMISSION_GRANTED != permissionResult) {
                        DebugLog.verbose("Trouble executing your request. Please add 'android.permission.INTERNET' in your applications manifest file")
                    }
                    if (PackageManager.PERMISSION_GRANTED == permissionResult) {
                        // On a hit, the earlier short URL is returned with no request. Because the
                        // key is the whole payload, any changed field misses.
                        if (linkCache.containsKey(perf)) {
                            linkUrl = linkCache[perf]
                        } else {
                            // Interruption, a failure inside the task and a timeout each give a
                            // null response. With a null response, only the fallback URL below is
                            // assigned.
                            val response: DeleteState? = try {
                                // The wait is the stored timeout plus 2000 ms, which is 7500 ms
                                // with the default of 5500.
                                val timeout = branch.prefHelper.sharedPrefs.getInt("bnc_timeout", 5500) + 2000
                                // The get call blocks the calling thread until the response
                                // arrives or the timeout passes.
                                RequestTask(branch).execute(
                                    linkRequest
                                ).get(timeout.toLong(), TimeUnit.MILLISECONDS)
                            } catch (ex: InterruptedException) {
                                DebugLog.debug(ex.message)
                                null
                            } catch (ex: ExecutionException) {
                                DebugLog.debug(ex.message)
                                null
                            } catch (ex: TimeoutException) {
                                DebugLog.debug(ex.message)
                                null
                            }

                            // A long-form URL is built first as a fallback, from the stored user
                            // URL or else from the key-based address. A successful response
                            // replaces it below.
                            linkUrl = if (linkRequest.isUrlRequest()) {
                                // The stored user URL is used when it is set. Otherwise the base
                                // is a fixed address followed by the stored key.
                                if (prefHelper.getString("bnc_user_url") != "bnc_no_value") linkRequest.buildUrl(
                                    prefHelper.getString("bnc_user_url")
                                ) else {
                                    linkRequest.buildUrl(
                                        "https://bnc.lt/a/" + prefHelper.getString("bnc_branch_key")
                                    )
                                }
                            } else null

                            // Only a 200 response supplies the short URL, and only that URL is
                            // cached. Fallback URLs are never cached, so the next call retries.
                            if (null != response && response.status == 200) {
                                try {
                                    // If the body has no "url" string, the exception is printed
                                    // and linkUrl keeps the fallback, which is not cached.
                                    linkUrl = response.body().getString("url")
                                    // Storing the URL under perf sends a later call with an equal
                                    // payload down the hit path above.
                                    linkCache[perf] = linkUrl
                                } catch (ex: JSONException) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }

}
