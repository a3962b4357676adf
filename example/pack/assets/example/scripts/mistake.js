// Mistake on purpose: this script throws while loading; it is logged and skipped, the others load.
onKey(function (key) { debugText("mistake", "never shown"); });
throw new Error("example script failing on purpose");
