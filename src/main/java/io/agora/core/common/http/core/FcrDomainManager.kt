/*
 * Keeps an ordered list of candidate API hosts and a cursor into it, used to move between hosts
 * when requests fail. initDomain fills the list from the region's preset set, and setIpList
 * replaces it with private-cloud hosts. nextDomain and setCurrentDomainIndex move the cursor,
 * wrapping to 0 at maxCount. getCurrentDomain reads the host under the cursor and, for public
 * hosts, appends the region as a path segment.
 */
package io.agora.core.common.http.core

import android.text.TextUtils
import io.agora.core.common.http.bean.FcrRegion
import io.agora.core.common.log.LogX
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object FcrDomainManager {
    /**
     * Index into domainList of the host in use. The wrap in nextDomain and setCurrentDomainIndex
     * keeps it below maxCount.
     */
    private var currentIndex = AtomicInteger(0)
    /**
     * Size of domainList as of the last initDomain or setIpList; this is the bound the cursor
     * wraps at.
     */
    private var maxCount = AtomicInteger(0)

    private var domainList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    private var tag = "FcrDomainManager"

    val universalDomai1 = "https://api.sd-rtn.com/"
    val universalDomai2 = "https://api.agora.io/"

    /**
     * setOf keeps insertion order, so the listed order is the failover order. For CN, index 0 is
     * universalDomai1; the other regions start with universalDomai2.
     */
    val cnDomain = setOf(
        universalDomai1,
        "https://api-cn-north-1.agora.io/",
        "https://api-cn-east-1.sd-rtn.com/",
        universalDomai2,
        "https://api-cn-north-1.sd-rtn.com/",
        "https://api-cn-east-1.agora.io/"
    )
    val naDomain = setOf(
        universalDomai2,
        "https://api-us-east-1.sd-rtn.com/",
        "https://api-us-west-1.agora.io/",
        universalDomai1,
        "https://api-us-east-1.agora.io/",
        "https://api-us-west-1.sd-rtn.com/"
    )
    val euDomain = setOf(
        universalDomai2,
        "https://api-eu-central-1.sd-rtn.com/",
        "https://api-eu-west-1.agora.io/",
        universalDomai1,
        "https://api-eu-central-1.agora.io/",
        "https://api-eu-west-1.sd-rtn.com/"
    )
    val apDomain = setOf(
        universalDomai2,
        "https://api-ap-northeast-1.sd-rtn.com/",
        "https://api-ap-southeast-1.agora.io/",
        universalDomai1,
        "https://api-ap-northeast-1.agora.io/",
        "https://api-ap-southeast-1.sd-rtn.com/"
    )

    val mapDomain = mapOf(
        FcrRegion.CN to cnDomain,
        FcrRegion.NA to naDomain,
        FcrRegion.EU to euDomain,
        FcrRegion.AP to apDomain
    )

    /**
     * Set by initDomain. Its value is appended as a path segment to public hosts in
     * getCurrentDomain.
     */
    var region: FcrRegion = FcrRegion.CN
    private var privateIpList = ArrayList<String>()
    private var parameters = HashMap<String, Any>()

    @Synchronized
    fun initDomain(region: FcrRegion) {
        this.region = region
        domainList.clear()

        // This must be cleared before getDomainList runs. Otherwise an earlier private list would
        // win over the region's preset hosts.
        privateIpList.clear()

        domainList.addAll(getDomainList(region))
        currentIndex.set(0)
        maxCount.set(domainList.size)

        LogX.i(tag, "initDomain = $domainList")
    }

    /**
     * Merges entries into parameters, overwriting matching keys. Keys that are absent from the
     * argument stay as they were.
     */
    fun setParameters(it: Map<String, Any>) {
        for (entry in it) {
            parameters[entry.key] = entry.value
        }
    }

    /**
     * 配置私有云服务器
     */
    fun setIpList(ipListX: ArrayList<String>) {
        LogX.i(tag, "setPrivateIpList = $ipListX")
        privateIpList.clear()
        // An empty argument leaves domainList and the cursor as they were, even though
        // privateIpList has just been cleared. Entries without a trailing slash get one, so each
        // entry is usable as a base URL like the preset hosts.
        if (ipListX.isNotEmpty()) {
            ipListX.forEach {
                if (it.endsWith("/")) {
                    privateIpList.add(it)
                } else {
                    privateIpList.add("$it/")
                }
            }
            domainList.clear()
            domainList.addAll(privateIpList)
            currentIndex.set(0)
            maxCount.set(domainList.size)
        }

    }

    /**
     * 重试接口列表 ,过滤当前接口
     */
    @Synchronized
    fun getRetryDomainList(): List<String> {
        // Returns every host except the one under the cursor, in list order. With a single host
        // the result is empty.
        val copyList = ArrayList<String>()
        val currentDomain = currentIndex.get()
        domainList.forEachIndexed { index, s ->
            if (index != currentDomain) {
                copyList.add(s)
            }
        }

        return copyList
    }

    fun getCurrentDomainList(): List<String> {
        // This is the live list itself. Iterating it walks a snapshot taken when iteration starts.
        return domainList
    }

    fun isNeedRetry(): Boolean {
        // Switching hosts only makes sense with at least two candidates.
        return domainList.size > 1
    }

    @Synchronized
    fun getCurrentDomainIndex(): Int {
        return currentIndex.get()
    }

    @Synchronized
    fun setCurrentDomainIndex(index: Int) {
        LogX.i("RetryDomainInterceptor", "setCurrentDomainIndex=$index")
        currentIndex.set(index)
        // An index at or past maxCount resets to 0. For example, 6 with six hosts becomes 0.
        if (currentIndex.get() >= maxCount.get()) {
            currentIndex.set(0)
        }
    }

    @Synchronized
    fun getCurrentDomain(): String {
        // Private hosts are used as they are. Public hosts get the region value plus "/", so with
        // cursor 0 and region CN this is universalDomai1 followed by CN's value and a slash.
        if (privateIpList.isNotEmpty()) {
            return getCurrentDomainHost()
        }
        return "${getCurrentDomainHost()}${region.value}${File.separator}"
    }

    @Synchronized
    fun getCurrentDomainHost(): String {
        return try {
            // An out-of-range cursor, for example on an empty list before initDomain, throws here
            // and falls to the catch. Both that case and an empty entry yield universalDomai1.
            val currentDomain = domainList[currentIndex.get()]
            LogX.i("RetryDomainInterceptor", "getCurrentDomain=$currentDomain || index=${currentIndex.get()}")
            if (TextUtils.isEmpty(currentDomain)) {
                universalDomai1
            } else {
                currentDomain
            }
        } catch (e: Exception) {
            e.printStackTrace()
            //异常时使用默认域名
            universalDomai1
        }
    }

    @Synchronized
    fun nextDomain() {
        currentIndex.incrementAndGet()
        if (currentIndex.get() >= maxCount.get()) {
            currentIndex.set(0)
        }
        LogX.i(tag, "currentIndex=${currentIndex.get()}")
    }

    /**
     * A non-empty private list wins over the region. A region missing from mapDomain gets both
     * universal hosts in a HashSet, whose order is not defined.
     */
    @Synchronized
    fun getDomainList(region: FcrRegion): Set<String> {
        //私有云
        if (privateIpList.isNotEmpty()) {
            return privateIpList.toSet()
        }
        val domainSet = mapDomain[region]
        if (domainSet != null) {
            return domainSet
        }
        val defSet = HashSet<String>()
        defSet.add(universalDomai1)
        defSet.add(universalDomai2)
        return defSet
    }
}
