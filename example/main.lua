-- A Corona app's main.lua that uses every job of plugin.library and prints what each call returns.
local library = require "plugin.library"
print("require:", type(library))

print("hasInterstitial before init and load:", library.hasInterstitial())
print("init:", library.init())
print("loadInterstitial:", library.loadInterstitial())
print("hasInterstitial:", library.hasInterstitial())
for i = 1, 5 do
    print("showInterstitial " .. i .. ":", library.showInterstitial(), "hasInterstitial:", library.hasInterstitial())
end

print("showBanner:", library.showBanner())
print("showTopBanner:", library.showTopBanner())
print("hideBanner:", library.hideBanner())
print("showBanner again:", library.showBanner())

print("ainit:", library.ainit())
print("LogEvent:", library.LogEvent("level_end", { level = 3, name = "forest", won = true, score = "42" }))
print("LogEvent, array-style:", library.LogEvent("level_start", { "forest" }))
print("LogEvent, no parameters:", library.LogEvent("app_open", {}))
print("SetUserProperties:", library.SetUserProperties("favorite_level", "forest"))
print("LogEvent with no name:", pcall(library.LogEvent))
