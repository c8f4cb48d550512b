#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (a plain-JVM build of an Android app, for Robolectric).

usage: android_build.py <project-dir> <build-dir> [extra,parts]
 1. stages the sources of the parts that compile (tools/parts.txt, plus the comma-separated extra parts)
    into <build-dir>/staged/main and <build-dir>/staged/test
 2. unzips every <build-dir>/aars/*.aar; their classes.jar and libs/*.jar go into <build-dir>/classes
 3. rewrites the AARs' res so that Debian's aapt (v1) reads it
 4. aapt: the app's R -> <build-dir>/generated-sources/r, binary resources and assets -> resources.ap_
 5. R of every library package and of the project's other R packages: subclasses of the app R's nested classes
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ROOTS = {'src/main/java/': 'main', 'stubs/': 'main', 'src/test/java/': 'test'}
# packages whose R the code reads, beside the app's and the libraries'
R_PACKAGES = ['cn.jalvilia.ui', 'cn.jalvilia.ui.foundation', 'cn.priridex.bvnextsdk', 'com.ralvivik.fuzzysearchlibrary',
              'io.agora.agoracore', 'io.agora.agoracore.rte2', 'io.agora.core.common', 'io.agora.board.forge.room',
              'io.agora.board.forge.whiteboard', 'io.agora.board.forge.yjs', 'io.agora.board.forge.rtm',
              'io.agora.board.forge.apaas']

project, build = sys.argv[1], sys.argv[2]
extra = [p for p in (sys.argv[3] if len(sys.argv) > 3 else '').split(',') if p.strip()]
manifest = os.path.join(project, 'src/main/AndroidManifest.xml')
app_res = os.path.join(project, 'src/main/res')
assets = os.path.join(project, 'src/main/assets')
classes = os.path.join(build, 'classes')
aars = os.path.join(build, 'android', 'aars')
fixed = os.path.join(build, 'android', 'fixed-res')
gen = os.path.join(build, 'generated-sources', 'r')
apk = os.path.join(build, 'android', 'resources.ap_')
staged = os.path.join(build, 'staged')


def stage():
    include, exclude = [], []
    for line in open(os.path.join(project, 'tools/parts.txt'), encoding='utf-8').read().splitlines() + extra:
        line = line.split('#')[0].strip()
        if line:
            (exclude if line.startswith('!') else include).append(line.lstrip('!').strip().rstrip('/'))
    shutil.rmtree(staged, ignore_errors=True)
    n = 0
    for part in include:
        base = os.path.join(project, part)
        files = [base] if os.path.isfile(base) else [os.path.join(d, f) for d, _, fs in os.walk(base) for f in fs]
        for f in files:
            rel = os.path.relpath(f, project)
            root = next((r for r in ROOTS if rel.startswith(r)), None)
            if root is None or not rel.endswith(('.java', '.kt')):
                continue
            if any(rel == x or rel.startswith(x + '/') for x in exclude):
                continue
            dst = os.path.join(staged, ROOTS[root], rel[len(root):])
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(f, dst)
            n += 1
    os.makedirs(os.path.join(staged, 'main'), exist_ok=True)
    os.makedirs(os.path.join(staged, 'test'), exist_ok=True)
    print('[android_build] staged %d source files' % n, flush=True)


def fixres(src, dst):
    shutil.rmtree(dst, ignore_errors=True)
    ids, macros = set(), {}
    for d in sorted(os.listdir(src)):
        for p in glob.glob(f'{src}/{d}/res/values*/*.xml'):
            macros.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(p, encoding='utf-8').read(), re.S))
    for d in sorted(os.listdir(src)):
        r = f'{src}/{d}/res'
        if not os.path.isdir(r):
            continue
        for sub in os.listdir(r):
            m = re.search(r'-v(\d+)', sub)
            if m and int(m.group(1)) > 29:
                continue
            os.makedirs(f'{dst}/{d}/res/{sub}', exist_ok=True)
            for f in os.listdir(f'{r}/{sub}'):
                p, q = f'{r}/{sub}/{f}', f'{dst}/{d}/res/{sub}/{f}'
                if not f.endswith('.xml'):
                    shutil.copy(p, q)
                    continue
                t = open(p, encoding='utf-8').read()
                t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
                for _ in range(3):
                    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)].strip(), t)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
                t = re.sub(r'\s*(android|app):lStar="[^"]*"', '', t)

                def dedupe(m):
                    seen, out = set(), []
                    for line in m.group(0).split('\n'):
                        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                        if a:
                            if a.group(1) in seen:
                                continue
                            seen.add(a.group(1))
                        out.append(line)
                    return '\n'.join(out)
                t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
                t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
                t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                ids.update(re.findall(r'@id/([\w.]+)', t))
                open(q, 'w', encoding='utf-8').write(t)
    os.makedirs(f'{dst}/zz-ids/res/values', exist_ok=True)
    open(f'{dst}/zz-ids/res/values/ids.xml', 'w').write(
        '<resources>\n' + ''.join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')


def resources():
    app_pkg = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    shutil.rmtree(aars, ignore_errors=True)
    for f in sorted(glob.glob(os.path.join(build, 'aars', '*.aar'))):
        with zipfile.ZipFile(f) as z:
            z.extractall(os.path.join(aars, os.path.basename(f)[:-4]))
    os.makedirs(classes, exist_ok=True)
    packages = set(R_PACKAGES)
    for d in sorted(os.listdir(aars)):
        root = os.path.join(aars, d)
        for jar in [os.path.join(root, 'classes.jar')] + sorted(glob.glob(os.path.join(root, 'libs', '*.jar'))):
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                           if n != 'META-INF/MANIFEST.MF' and not n.endswith('module-info.class')])
        rtxt = os.path.join(root, 'R.txt')
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            man = open(os.path.join(root, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.add(re.search(r'package="([^"]+)"', man).group(1))
    packages.discard(app_pkg)
    fixres(aars, fixed)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', manifest]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in sorted(os.listdir(fixed)):
        if os.path.isdir(os.path.join(fixed, d, 'res')):
            cmd += ['-S', os.path.join(fixed, d, 'res')]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--auto-add-overlay', '-I', FRAMEWORK, '-F', apk]
    print('[android_build] aapt package ... -F ' + apk, flush=True)
    subprocess.check_call(cmd)

    p = os.path.join(gen, *app_pkg.split('.'), 'R.java')
    t = open(p, encoding='utf-8').read()
    # aapt v1 drops android:lStar, but androidx.core reads R.styleable.ColorStateListItem_android_lStar
    t = re.sub(r'(\n(\s*)public static (?:final )?int (\w+)_lStar\s*=\s*(\d+);)',
               lambda m: m.group(1) if (m.group(3) + '_android_lStar') in t else
               m.group(1) + '\n%spublic static final int %s_android_lStar = %s;' % (m.group(2), m.group(3), m.group(4)), t)
    t = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', t)
    open(p, 'w', encoding='utf-8').write(t)
    inner = re.findall(r'public static class (\w+) \{', t)
    for pkg in sorted(packages):
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n' % pkg)
            for c in inner:
                f.write('  public static final class %s extends %s.R.%s {}\n' % (c, app_pkg, c))
            f.write('}\n')


stage()
resources()
