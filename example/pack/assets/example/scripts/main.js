// The example pack's script: every call of the script API once.
var spin = option({id: "spin", type: "number", category: "Motion", label: "Spin", tooltip: "Degrees the sword turns", default: 15, min: 0, max: 90, step: 5});
var sparks = option({id: "sparks", type: "toggle", category: "Particles", label: "Sparks", default: true});
var style = option({id: "style", type: "dropdown", category: "Motion", label: "Style", choices: ["plain", "shiny"], default: "shiny"});
var motto = option({id: "motto", type: "text", category: "HUD", label: "Motto", default: "Hello", maxLength: 16});
var blade = option({id: "blade", type: "color", category: "Motion", label: "Blade colour", default: "#FF4040"});

// Two frames, animated over each particle's life.
var spark = emitter({type: "example:spark", animation: "progress", rate: 2, lifetime: 4, speed: 0.01, size: 0.04});
// Mistake on purpose: example:smoke names a texture that is missing, so it falls back to the generic particle.
var smoke = emitter({type: "example:smoke", animation: "loop", frameTicks: 2, rate: 1, lifetime: 3});

debugText("motto", "Motto: " + motto.value());
onKey(function (key) {
    debugText("key", "Last key: " + key + ", motto: " + motto.value());
});
onSound(function (sound) {
    debugText("sound", sound.id + " at " + sound.position.x + " " + sound.position.y + " " + sound.position.z);
});

onItem("minecraft:diamond_sword", function (model, mainHand) {
    model.translate(0, 0.1, 0).rotate(0, spin.value(), 0).scale(1.25, 1.25, 1.25);
    model.select(1, 3).color(0, parseInt(blade.value().substring(1), 16)).light(15728880);
    if (style.value() == "shiny") model.glint(1);
    var stick = model.copy().item("minecraft:stick").translate(0.25, 0, 0);
    stick.select(0, 2).exclusive(true).selectionColor(0x40FF40);
    render(stick);
    pivot(model);
    if (sparks.value()) particles(model, spark);
    particles(stick, smoke);
    return model;
});

// Mistake on purpose: render() wants a model, so this throws and the vanilla pickaxe renders.
onItem("minecraft:iron_pickaxe", function (model, mainHand) {
    render("not a model");
    return model;
});
