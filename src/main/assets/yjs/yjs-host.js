/*
 * Host side of the Yjs document wrappers (io.agora.board.yjs.YContext). Runs before yjs.bundle.js.
 * Bytes cross between Java and JS as strings of char codes 0..255 (ISO-8859-1).
 */
(function (g) {
    // lib0 takes document client ids from crypto.getRandomValues; the host's random source stands in.
    g.crypto = {
        getRandomValues: function (array) {
            var bytes = new Uint8Array(array.buffer, array.byteOffset, array.byteLength);
            var random = g.__hostRandomBytes(bytes.length);
            for (var i = 0; i < bytes.length; i++) {
                bytes[i] = random.charCodeAt(i);
            }
            return array;
        }
    };

    g.YHost = {
        newDoc: function () {
            return new g.Y.Doc();
        },
        newMap: function () {
            return new g.Y.Map();
        },
        toBytes: function (text) {
            var bytes = new Uint8Array(text.length);
            for (var i = 0; i < text.length; i++) {
                bytes[i] = text.charCodeAt(i);
            }
            return bytes;
        },
        fromBytes: function (bytes) {
            var parts = [];
            for (var i = 0; i < bytes.length; i += 8192) {
                parts.push(String.fromCharCode.apply(null, bytes.subarray(i, i + 8192)));
            }
            return parts.join('');
        },
        encodeStateAsUpdate: function (doc, stateVector) {
            return this.fromBytes(g.Y.encodeStateAsUpdate(doc, stateVector == null ? undefined : this.toBytes(stateVector)));
        },
        encodeStateVector: function (doc) {
            return this.fromBytes(g.Y.encodeStateVector(doc));
        },
        applyUpdate: function (doc, update, origin) {
            g.Y.applyUpdate(doc, this.toBytes(update), origin);
        },
        mergeUpdates: function (updates) {
            return this.fromBytes(g.Y.mergeUpdates(updates.map(this.toBytes)));
        },
        // A doc's update handler gets the update as a string; doc.off needs the handler given to doc.on.
        onUpdate: function (doc, observer) {
            var self = this;
            var handler = function (update, origin, updatedDoc, transaction) {
                observer(self.fromBytes(update), origin, transaction);
            };
            doc.on('update', handler);
            return handler;
        },
        // [key, {action, oldValue}] pairs of a Yjs event's changed keys.
        keyChanges: function (event) {
            return Array.from(event.changes.keys.entries());
        },
        keys: function (map) {
            return Array.from(map.keys());
        }
    };
})(globalThis);
