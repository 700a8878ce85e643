/*
 * Finds the lowest transit-time paths from one origin NavNode to a set of destination NavNodes
 * using Dijkstra's algorithm over directed NavEdges. The blocking entry point starts a coroutine,
 * which moves onto the Default dispatcher and runs the suspend search. The search builds
 * DijkstraNode state and a queue through initDijkstraData and indexes edges by origin and by hash
 * id. It then repeatedly takes the queue head, marks it known and lowers its neighbours' transit
 * times. When a destination is taken from the queue, its NavPath is rebuilt by following
 * previousDijkstraNode links backwards.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Blocks the calling thread until the async search has finished, then returns its awaited map.
 */
fun findShortestPath(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNodes: List<NavNode>): Map<NavNode, NavPath> {

    return runBlocking {

        val deferredShortestPathsResult = async {
            findShortestPathSuspendOnBackgroundThread(navNodes, navEdges, originNavNode, destinationNavNodes)
        }
        deferredShortestPathsResult.await()

    }

}

suspend fun findShortestPathSuspendOnBackgroundThread(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNodes: List<NavNode>): Map<NavNode, NavPath> {

    return coroutineScope {

        // Runs the search on the Default dispatcher; the yield calls inside it give that
        // dispatcher's threads a chance to run other work.
        withContext(Dispatchers.Default) {

            findShortestPathSuspend(navNodes, navEdges, originNavNode, destinationNavNodes)

        }

    }

}

suspend fun findShortestPathSuspend(navNodes: List<NavNode>, navEdges: List<NavEdge>, originNavNode: NavNode, destinationNavNodes: List<NavNode>): Map<NavNode, NavPath> {

    val calculationStartTimeInMillis = Calendar.getInstance().timeInMillis

    // Filled in the order destinations leave the queue, so it only ever holds destinations that
    // were actually taken.
    val destinationNavNodesToFoundNode = mutableMapOf<NavNode, NavPath>()
    val map = destinationNavNodes.map { Pair(it, EMPTY_NAV_PATH) }
    val destinationNavNodesToEmptyNavPath = map.toMap() // Returned when no path is found

    if(navNodes.isNotEmpty()) {

        val dijkstraData = initDijkstraData(navNodes, originNavNode)
        val navEdgesByOriginNavNode = indexNavEdgesByOrigin(navEdges)
        val navEdgesByHashId = indexNavEdgesByHashId(navEdges)

        // Stops once every destination has a path or the queue is empty. If destinationNavNodes
        // holds duplicates, the sizes never match, so the loop runs until the queue empties.
        while(dijkstraData.priorityQueue.isNotEmpty() && destinationNavNodes.size != destinationNavNodesToFoundNode.size) {

            val dijkstraNode = dijkstraData.priorityQueue.remove()
            dijkstraNode.known = true
            // A destination that is never reached still leaves the queue eventually, with
            // transitTime Double.MAX_VALUE and no predecessor, so it gets an empty NavPath here.
            if(destinationNavNodes.contains(dijkstraNode.navNode) && !destinationNavNodesToFoundNode.containsKey(dijkstraNode.navNode)) {
                val navPath = pathFromOriginToDestination(navEdges, originNavNode, dijkstraNode)
                destinationNavNodesToFoundNode[dijkstraNode.navNode] = navPath
                Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path from |$originNavNode| to |${dijkstraNode.navNode}: |$navPath| |${navPath.navEdgesToString()}|")
                logCalculationTime(calculationStartTimeInMillis, originNavNode, dijkstraNode.navNode, destinationNavNodes, navEdges)
            }

            for (neighborDijkstraNode in getNeighborDijkstraNodes(dijkstraNode.navNode, navEdgesByOriginNavNode, dijkstraData)) {
                if(!neighborDijkstraNode.known) { // Only update transit time if the new transit time is lower.
                    // New cost is the edge cost plus the current node's time; for example 4.0 plus
                    // an edge of 2.5 gives 6.5, replacing a neighbour's Double.MAX_VALUE. getValue
                    // throws if no edge is stored under that hash id.
                    val transitTime = makeClosedEdgesTheSlowestOptionButNotInfinitelySlow(navEdgesByHashId.getValue(navEdgeHashId(dijkstraNode.navNode, neighborDijkstraNode.navNode))) + dijkstraNode.transitTime
                    if(transitTime < neighborDijkstraNode.transitTime) {
                        neighborDijkstraNode.transitTime = transitTime
                        neighborDijkstraNode.previousDijkstraNode = dijkstraNode
                        // The neighbour's time was changed in place, so it is moved in the queue
                        // to follow that change.
                        reprioritizeQueueAfterTransitTimeUpdatedForNode(dijkstraData, neighborDijkstraNode)
                    }
                }
                yield() // Suspension point between neighbor updates.
            }

        }

        // Logs the no-route message only when no destination received a path.
        if(destinationNavNodesToFoundNode.isEmpty()) logCalculationTime(calculationStartTimeInMillis, originNavNode, null, destinationNavNodes, navEdges)

    } else {
        Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path from |$originNavNode| to |$destinationNavNodes| could not be completed because there are no NavNodes")
    }

    // If nothing was found, every destination maps to EMPTY_NAV_PATH; otherwise only the
    // destinations taken from the queue are keys.
    if(destinationNavNodesToFoundNode.isEmpty()) { return destinationNavNodesToEmptyNavPath } else { return destinationNavNodesToFoundNode }

}

/**
 * Logs the wall-clock time since the search started; a null destinationNavNode selects the
 * no-route message.
 */
private fun logCalculationTime(calculationStartTimeInMillis: Long, originNavNode: NavNode, destinationNavNode: NavNode?, destinationNavNodes: List<NavNode>, navEdges: List<NavEdge>) {

    val deltaTimeInMillis = Calendar.getInstance().timeInMillis - calculationStartTimeInMillis

    if(destinationNavNode != null) { // Found route
        Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path: Dijkstra's Algorithm for finding shortest path from |$originNavNode| to |$destinationNavNode| took |$deltaTimeInMillis| milliseconds with navigation graph of |${navEdges.size}| edges")
    } else { // Found no routes
        Log.d("dorvomex", "Navigation path calculation: Dijkstra's Algorithm for finding shortest path: Dijkstra's Algorithm found no paths from |$originNavNode| to |$destinationNavNodes| in |$deltaTimeInMillis| milliseconds with navigation graph of |${navEdges.size}| edges")
    }

}

/**
 * Removing and re-adding the same object makes the queue place it again by its updated
 * transitTime.
 */
private fun reprioritizeQueueAfterTransitTimeUpdatedForNode(dijkstraData: DijkstraData, dijkstraNode: DijkstraNode) { // This method works because there are no reference changes.
    dijkstraData.priorityQueue.remove(dijkstraNode)
    dijkstraData.priorityQueue.add(dijkstraNode)
}

/**
 * Maps each outgoing edge to its destination's DijkstraNode; a node with no outgoing edges gives
 * an empty list, and getValue throws if an edge targets a node missing from navNodes.
 */
fun getNeighborDijkstraNodes(currentNavNode: NavNode, navEdgesByOrigin: Map<NavNode, List<NavEdge>>, dijkstraData: DijkstraData): List<DijkstraNode> {

    val destinationNavEdgesFromCurrentNavNodes = navEdgesByOrigin.getOrElse(currentNavNode) { emptyList() }

    return destinationNavEdgesFromCurrentNavNodes.map { destinationNavEdge -> destinationNavEdge.destinationNavNode }.map { navNode -> dijkstraData.dijkstraNodes.getValue(navNode) }

}

/**
 * Edges are collected from the destination backwards, so the path A to B to C is gathered as B-C
 * then A-B and reversed. A destination equal to the origin gives an empty path.
 */
fun pathFromOriginToDestination(navEdges: List<NavEdge>, originNavNode: NavNode, destinationDijkstraNode: DijkstraNode): NavPath {

    val navEdgesTowardsTarget = mutableListOf<NavEdge>()
    var currentNode = destinationDijkstraNode
    while(currentNode.navNode != originNavNode && currentNode.previousDijkstraNode != null) {
        val previousDijkstraNode = currentNode.previousDijkstraNode!! // Walk the path backwards.
        navEdgesTowardsTarget.add(findNavEdgeByOriginAndDestination(navEdges, previousDijkstraNode.navNode, currentNode.navNode))
        currentNode = currentNode.previousDijkstraNode!!
    }

    return NavPath(navEdgesTowardsTarget.reversed())

}

/**
 * The origin starts at 0.0 and every other node at Double.MAX_VALUE, so the origin is the cheapest
 * entry. All nodes are queued at once; if NavNodes are duplicated, toMap keeps the last pair for
 * each.
 */
fun initDijkstraData(navNodes: List<NavNode>, originNavNode: NavNode): DijkstraData {

    val dijkstraNodes = navNodes.map { navNode ->

        val known = false
        val transitTime = if(originNavNode == navNode) 0.0 else Double.MAX_VALUE
        val previousNode = null

        val dijkstraNode = DijkstraNode(navNode, known, transitTime, previousNode)

        return@map Pair(navNode, dijkstraNode)

    }

    val dijkstraNodesMap = dijkstraNodes.toMap()
    val dijkstraData = DijkstraData(dijkstraNodesMap)
    dijkstraData.priorityQueue.addAll(dijkstraNodesMap.values)

    return dijkstraData

}
